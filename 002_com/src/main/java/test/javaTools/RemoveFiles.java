/*
 * Deletes one file or directory tree named on the command line, resolving a relative path against
 * a base directory and deleting directory contents depth first before the directory itself.
 */
package test.javaTools;

import java.io.File;
import java.nio.file.Files;

public class RemoveFiles {

	public static void remove(String path) {
		File f = new File(path);
		if (f.exists()) {
			System.out.println("start removing " + path + " ...");
			remove(f, ".");
		} else {
			System.out.println("file " + path + " not found");
		}
	}

	public static void remove(File f, String path) {
		if (!f.exists()) {
			System.out.println(f.getAbsolutePath() + " do not exist");
			return;
		}

		// The path argument only builds the printed names; deletion works on f itself.
		String full = path + "/" + f.getName();

		if (f.isDirectory() && !Files.isSymbolicLink(f.toPath())) {
			System.out.println("removinig directory:" + full);
			File[] files = f.listFiles();
			for (int i = 0; i < files.length; i++) {
				remove(files[i], full);
			}
		}
		f.delete();
		System.out.println("removinig:" + full);
	}

	public static void main(String[] argv) {
		if (argv != null && argv.length >= 2) {
			argv[0] = argv[0].trim();
			argv[1] = argv[1].trim();
			// A leading slash or any colon, as in a drive letter, marks the path absolute;
			// otherwise path "docs" with base "/tmp" becomes "/tmp/docs".
			if (argv[0].startsWith("/") || argv[0].indexOf(":") != -1) { // absolute
																			// path
				remove(argv[0]);
			} else {
				remove(argv[1] + "/" + argv[0]); // relative path
			}
		} else {
			System.out.println("usage: rm path base");
		}
	}

}
