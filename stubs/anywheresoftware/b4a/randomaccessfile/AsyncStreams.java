// Stand-in for the AsyncStreams add-on: reads on its own thread and raises <event>_newdata(bytes) on the
// main thread, or <event>_error when the stream fails, while these streams are open (neither after Close);
// writes go out in order on a writer thread.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncStreams {
	private ExecutorService writer;
	private volatile boolean open;
	private OutputStream out;
	private InputStream in;

	public void Initialize(final BA ba, final InputStream in, final OutputStream out, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		this.in = in;
		this.out = out;
		open = true;
		writer = Executors.newSingleThreadExecutor();
		final ExecutorService w = writer;
		final Thread reader = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					// At end of stream the loop ends with no event; the runtime's AsyncStreams
					// raises <event>_terminated there.
					for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
						raise(ba, w, event + "_newdata", null, Arrays.copyOf(buffer, n));
				} catch (IOException e) {
					raise(ba, w, event + "_error", e);
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	/** Raises the event on the main thread unless these streams were closed by then (what comes after Close answers nothing). */
	private void raise(final BA ba, final ExecutorService w, final String event, final IOException e, final Object... params) {
		BA.handler.post(new Runnable() {
			public void run() {
				if (open && writer == w) {
					if (e != null)
						ba.setLastException(e);
					ba.raiseEvent(AsyncStreams.this, event, params);
				}
			}
		});
	}

	public boolean IsInitialized() {
		return open;
	}

	/** Queues the bytes; they are written after those queued before. */
	public boolean Write(final byte[] data) {
		final OutputStream o = out;
		writer.execute(new Runnable() {
			public void run() {
				try {
					o.write(data);
					o.flush();
				} catch (IOException e) {
					// the reader reports the broken connection
				}
			}
		});
		// Always true here, the queue having no bound; the runtime's Write returns false when its
		// queue is full.
		return true;
	}

	/** Closes the streams once the queued writes are out. */
	public void Close() {
		if (!open)
			return;
		open = false;
		final InputStream i = in;
		final OutputStream o = out;
		writer.execute(new Runnable() {
			public void run() {
				try {
					i.close();
					o.close();
				} catch (IOException e) {
					// already closed
				}
			}
		});
		writer.shutdown();
	}
}
