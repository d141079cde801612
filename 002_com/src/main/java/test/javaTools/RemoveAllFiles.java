/*
 * Deletes every file or directory under a start path whose name matches a regular expression: main
 * resolves the start path and sets pattern, walk searches the tree, and each match goes to remove.
 * walk needs pattern set first.
 */
package test.javaTools;

import java.io.File;
import java.nio.file.Files;

public class RemoveAllFiles {

	static String pattern;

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

		String full = path + "/" + f.getName();

		// Children are deleted first because a directory must be empty to delete; a symbolic link
		// to a directory is deleted as a link, not followed.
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
		if (argv != null && argv.length >= 3) {
			argv[0] = argv[0].trim();
			argv[1] = argv[1].trim();
			argv[2] = argv[2].trim();
			pattern = argv[0];
			if (argv[1].startsWith("/") || argv[1].indexOf(":") != -1) { // absolute
																		// path
				walk(new File(argv[1]));
			} else {
				walk(new File(argv[2] + "/" + argv[1])); // relative path
			}
		} else {
			System.out.println("usage: rm pattern path base");
		}
	}

	public static void walk(File f) {
		// matches must fit the whole name, so ".*\.tmp" hits a.tmp but not a.tmp.bak; a matched
		// directory is removed whole, not searched.
		if (f.getName().matches(pattern)) {
			remove(f, f.getParentFile().getAbsolutePath());
			return;
		} else {
			if (f.isDirectory() && !Files.isSymbolicLink(f.toPath())) {
				File[] files = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					walk(files[i]);
				}
			} else {
				return;
			}
		}
	}

}
