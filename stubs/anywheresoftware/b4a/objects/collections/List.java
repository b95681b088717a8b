// Stand-in for the runtime's List: an ArrayList of objects.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}

	/** Sorts the items by one of their public fields; items with equal values keep their order. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void SortType(final String field, boolean ascending) {
		java.util.Comparator<Object> byField = new java.util.Comparator<Object>() {
			public int compare(Object a, Object b) {
				try {
					return ((Comparable) a.getClass().getField(field).get(a)).compareTo(b.getClass().getField(field).get(b));
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		};
		java.util.Collections.sort(getObject(), ascending ? byField : byField.reversed());
	}

	public int getSize() {
		return getObject().size();
	}
}
