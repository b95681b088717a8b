// Stand-in for the runtime's ListView: single-line items, or two lines beside a bitmap; raises
// <event>_itemclick(position, value), the value being the item's first line. Rows take their look from
// SingleLineLayout.Label.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private final SingleLineLayout singleLine = new SingleLineLayout();
	private BaseAdapter adapter;

	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
	}

	@Override
	protected ListView create(final Context context) {
		ListView lv = new ListView(context);
		singleLine.Label.setObject(new TextView(context));
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[0];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Object[] item = items.get(position);
				LinearLayout row = new LinearLayout(context);
				row.setMinimumHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
				row.setGravity(android.view.Gravity.CENTER_VERTICAL);
				if (item[2] != null) {
					ImageView image = new ImageView(context);
					image.setImageBitmap((Bitmap) item[2]);
					row.addView(image, anywheresoftware.b4a.keywords.Common.DipToCurrent(40), anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
				}
				TextView text = new TextView(context);
				// Rows of both kinds copy color, size and typeface from the single-line label, and
				// a second line shares its TextView, unlike the runtime, whose TwoLinesAndBitmap
				// layout has its own labels and image view.
				TextView template = singleLine.Label.getObject();
				text.setTextColor(template.getTextColors());
				text.setTextSize(0, template.getTextSize());
				text.setTypeface(template.getTypeface());
				text.setText(item[1] == null ? (CharSequence) item[0] : item[0] + "\n" + item[1]);
				row.addView(text);
				return row;
			}
		};
		lv.setAdapter(adapter);
		return lv;
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[0].toString());
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public void AddSingleLine(CharSequence text) {
		items.add(new Object[] { text, null, null });
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap(CharSequence first, CharSequence second, Bitmap bitmap) {
		items.add(new Object[] { first, second, bitmap });
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return items.size();
	}

	public void SetSelection(int position) {
		getObject().setSelection(position);
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
}
