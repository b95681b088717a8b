// Stand-in for the RandomAccessFile add-on: reads a file's bytes at any position.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize2(String dir, String fileName, boolean readOnly, boolean littleEndian) throws IOException {
		// littleEndian is ignored; the runtime uses it for the byte order of numbers.
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
	}

	public long getSize() throws IOException {
		return file.length();
	}

	/** Reads length bytes from position into buffer at index; returns the count read. */
	public int ReadBytes(byte[] buffer, int index, int length, long position) throws IOException {
		file.seek(position);
		int total = 0;
		while (total < length) {
			int n = file.read(buffer, index + total, length - total);
			if (n < 0)
				break;
			total += n;
		}
		return total;
	}

	public void Close() throws IOException {
		file.close();
	}
}
