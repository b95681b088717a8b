// Stands in for the PC print server that the send screen (modsend) and the connections screen's search
// (modcon) talk to; it prints nothing. A plain TCP server; every message ends with <EOF>: discovery
// (M -> Pmaq<name>,<password>), login (V, P -> Paee on a wrong password, else Pver and Pamm with its printers,
// "0" when it has none), the job header (T, C, F, or W for a web page), the image lists (Pres, Ppap, answered
// with R and S), one Prin per chunk (G<bytes><EOF>), H when a print's last chunk is sent, D to disconnect.
// Each received file is written to the output folder under the job's file name, and each job is reported on
// standard output (print or save, printer, copies, settings); a print whose client goes away before H is
// reported as cancelled, and no file is written for it.
//   java stubs/printserver/PrintServer.java PORT PASSWORD MACHINE "PRINTER,*DEFAULT" OUTDIR [BIND_ADDRESS]
// It listens on 127.0.0.1 unless another (loopback) address is given. Tests start it in-process.
package printserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrintServer implements AutoCloseable {
	public static final String VERSION = "3";
	static final String RESOLUTIONS = "150,*300,600", PAPERS = "*A4,Letter";

	/** One job as the client sent it; chunks holds the size of each chunk received. */
	public static class Job {
		public String header = "", url, name = "";
		public int type, action, printer = -1, colour, portrait, real = -1, center = -1, resolution = -1, paper = -1;
		public String copies = "", printerName = "";
		public boolean held;
		public final List<Integer> chunks = new ArrayList<Integer>();
		public final ByteArrayOutputStream data = new ByteArrayOutputStream();

		/** A print whose client went away before H. */
		boolean cancelled() {
			return url == null && action == 0 && !held;
		}

		public String toString() {
			if (url != null)
				return "web page " + url;
			return (action != 0 ? "saved " : cancelled() ? "cancelled " : "printed ") + name + " (" + data.size() + " bytes in " + chunks.size()
					+ " chunks) type " + type + (action == 0 ? " on " + printerName + " copies " + copies + " colour "
							+ colour + " portrait " + portrait : "")
					+ (real < 0 ? "" : " real " + real + " center " + center + " resolution " + resolution + " paper " + paper);
		}
	}

	private final ServerSocket server;
	private final String password, machine, printers;
	private final File out;
	/** Every text message received (chunk bytes left out), in order, and the jobs finished. */
	public final List<String> messages = new CopyOnWriteArrayList<String>();
	public final List<Job> jobs = new CopyOnWriteArrayList<Job>();
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

	public PrintServer(String host, int port, String password, String machine, String printers, File out) throws IOException {
		this.password = password;
		this.machine = machine;
		this.printers = printers.isEmpty() ? "0" : printers;
		this.out = out;
		out.mkdirs();
		server = new ServerSocket(port, 50, InetAddress.getByName(host));
		Thread t = new Thread(this::accept, "print server");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** How many clients are connected now. */
	public int connected() {
		return clients.size();
	}

	private void accept() {
		try {
			while (true) {
				final Socket s = server.accept();
				clients.add(s);
				Thread t = new Thread(() -> serve(s), "print server client");
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void serve(Socket s) {
		Job job = null;
		try (Socket socket = s) {
			InputStream in = socket.getInputStream();
			OutputStream o = socket.getOutputStream();
			ByteArrayOutputStream pending = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			boolean done = false;
			for (int n = in.read(buffer); n >= 0 && !done; n = in.read(buffer)) {
				pending.write(buffer, 0, n);
				byte[] b = pending.toByteArray();
				int start = 0;
				for (int end = indexOfEof(b, start); end >= 0; start = end + 5, end = indexOfEof(b, start)) {
					if (b[start] == 'G') {
						job.chunks.add(end - start - 1);
						job.data.write(b, start + 1, end - start - 1);
						send(o, "Prin");
						continue;
					}
					String m = new String(b, start, end - start, StandardCharsets.ISO_8859_1);
					messages.add(m);
					char c = m.isEmpty() ? ' ' : m.charAt(0);
					String[] f = m.split(",", 8);
					if (c == 'M')
						send(o, "Pmaq" + machine + "," + password);
					else if (c == 'P' && !m.substring(1).equals(password))
						send(o, "Paee");
					else if (c == 'P')
						send(o, "Pver" + VERSION + "<EOF>Pamm" + printers);
					else if (c == 'T' || c == 'C' || c == 'F' || c == 'W') {
						if (job == null)
							job = new Job();
						if (c == 'T')
							job.real = Integer.parseInt(f[1]);
						else if (c == 'C')
							job.center = Integer.parseInt(f[1]);
						else if (c == 'W') {
							job.url = m.substring(2);
							job = finish(job);
						} else {
							job.header = m;
							job.type = Integer.parseInt(f[1]);
							job.action = Integer.parseInt(f[2]);
							job.printer = Integer.parseInt(f[3]);
							job.colour = Integer.parseInt(f[4]);
							job.portrait = Integer.parseInt(f[5]);
							job.copies = f[6];
							job.name = f[7];
							String[] p = printers.split(",");
							job.printerName = job.printer < p.length ? p[job.printer].replace("*", "") : "";
							send(o, job.real < 0 ? "Prin" : "Pres" + RESOLUTIONS);
						}
					} else if (c == 'R') {
						job.resolution = Integer.parseInt(m.substring(1));
						send(o, "Ppap" + PAPERS);
					} else if (c == 'S') {
						job.paper = Integer.parseInt(m.substring(1));
						send(o, "Prin");
					} else if (c == 'H')
						job.held = true;
					else if (c == 'D')
						done = true;
				}
				pending.reset();
				pending.write(b, start, b.length - start);
			}
		} catch (IOException | RuntimeException e) {
			// the client went away
		}
		clients.remove(s);
		if (job != null)
			finish(job);
	}

	/** Writes the received file (none for a cancelled print) and reports the job; returns null (no job open any more). */
	private Job finish(Job job) {
		if (job.url == null && !job.cancelled()) {
			try {
				Files.write(new File(out, new File(job.name).getName()).toPath(), job.data.toByteArray());
			} catch (IOException e) {
				System.out.println("could not write " + job.name + ": " + e.getMessage());
			}
		}
		jobs.add(job);
		System.out.println(job);
		return null;
	}

	private static void send(OutputStream o, String reply) throws IOException {
		o.write((reply + "<EOF>").getBytes(StandardCharsets.ISO_8859_1));
		o.flush();
	}

	private static int indexOfEof(byte[] b, int from) {
		byte[] eof = "<EOF>".getBytes(StandardCharsets.ISO_8859_1);
		outer: for (int i = from; i <= b.length - eof.length; i++) {
			for (int j = 0; j < eof.length; j++)
				if (b[i + j] != eof[j])
					continue outer;
			return i;
		}
		return -1;
	}

	public void close() throws IOException {
		server.close();
		for (Socket s : clients)
			s.close();
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 5) {
			System.out.println("usage: PrintServer PORT PASSWORD MACHINE \"PRINTER,*DEFAULT\" OUTDIR [BIND_ADDRESS]");
			System.exit(2);
		}
		PrintServer s = new PrintServer(args.length > 5 ? args[5] : "127.0.0.1", Integer.parseInt(args[0]), args[1], args[2],
				args[3], new File(args[4]));
		System.out.println("print server " + args[2] + " listening on " + s.server.getLocalSocketAddress() + ", printers "
				+ s.printers + ", files to " + args[4]);
		Thread.currentThread().join();
	}
}
