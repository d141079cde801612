/*
 * Caps the number of debug log backups instead of uploading them. report deletes the older
 * numbered backups recorded in the logger's file map, keeping the newest MAX_LOG_FILE_COUNT
 * versions, and reportFile does nothing.
 */
package com.zalmevik.hitv.service.log;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;

import java.io.File;
import java.util.Map;

public class DebugLogReporter extends LogReporter {
	
	public final int MAX_LOG_FILE_COUNT;
	
	public DebugLogReporter() {
		super();
		MAX_LOG_FILE_COUNT = 5;
	}

	public DebugLogReporter(int logFileCount) {
		super();
		this.MAX_LOG_FILE_COUNT = logFileCount;
	}

	@Override
	public void report(LogManager logger) throws PsException {
		File root = logger.dir;
		Map<Integer, String> fileMap = logger.fileMap;

		try {
			if (fileMap.size() > MAX_LOG_FILE_COUNT) {
				int maxVersion = 0;
				for (int key : fileMap.keySet()) {
					if (maxVersion < key) {
						maxVersion = key;
					}
				}

				// With a count of 5 and keys 1 to 8, the map has 8 entries and this becomes 8-5=3,
				// so .1 to .3 are deleted and .4 to .8 kept. Empty files stay, and map entries are
				// not removed.
				maxVersion -= MAX_LOG_FILE_COUNT;
				for (int key : fileMap.keySet()) {
					if (key <= maxVersion) {
						String fileName = fileMap.get(key);
						File file = new File(root, fileName);
						if (file.exists() && file.length() > 0) {
							file.delete();
						}
					}
				}
			}
		} catch (Exception e) {}
	}

	@Override
	protected void reportFile(HiTVServiceContext ctx, File file)
			throws PsException {
	}

}
