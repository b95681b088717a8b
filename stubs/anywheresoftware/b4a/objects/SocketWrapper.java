// Stand-in for the runtime's network Socket: Connect runs on its own thread and raises
// <event>_connected(successful) on the main thread. After Close the socket is no longer initialized.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper {
	private Socket socket;
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		socket = new Socket();
	}

	public boolean IsInitialized() {
		return socket != null;
	}

	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		final Socket s = new Socket();
		socket = s;
		new Thread(new Runnable() {
			public void run() {
				boolean connected = false;
				try {
					s.connect(new InetSocketAddress(host, port), timeout);
					connected = true;
				} catch (IOException e) {
					ba.setLastException(e);
				}
				if (socket == s)
					ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, eventName + "_connected", false, new Object[] { connected });
			}
		}).start();
	}

	public void Close() throws IOException {
		if (socket != null)
			socket.close();
		socket = null;
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public static class ServerSocketWrapper {
		/** The device's WiFi address, or 127.0.0.1 when it has none. */
		public String GetMyWifiIP() {
			WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
			int ip = wm.getConnectionInfo().getIpAddress();
			if (ip == 0)
				return "127.0.0.1";
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		}
	}
}
