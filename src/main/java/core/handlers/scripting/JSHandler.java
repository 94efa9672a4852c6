package core.handlers.scripting;

import core.files.FileHelper;
import core.files.validator.FileStatusValidator;
import core.os_ops.Services;
import core.reports.TestReporter;

public class JSHandler {

	private static String jsExecutor(String jsFile) {
		// check whether node installed or not
		if ((!isNodeInstalled()) || (!isNPMInstalled())) {
			TestReporter.error(
					"NodeJS or NPM isn't installed on your computer, for info about installation visit this site: https://nodejs.org/en/download/",
					true);
		}
		return Services.getProcessOutput("node " + jsFile);
	}

	/**
	 * This method is to execute JavaScript code
	 * 
	 * @param jsInput
	 * @return output of the node process
	 */
	public static String runJScriptCommand(String jsInput) {
		String jsFile = FileHelper.createTempFile("run.js", jsInput);
		return jsExecutor(jsFile);
	}

	/**
	 * This method is to execute the JavaScript file
	 * 
	 * @param jsFileName file name or absolute path of JavaScript file
	 * @return output of the node process
	 */
	public static String runJScriptFile(String jsFileName) {
		// Check if file name provided or full file path
		if (!FileStatusValidator.isFileExist(jsFileName)) {
			// A name that is not an existing path is resolved to an absolute path before running.
			jsFileName = FileHelper.getFileAbsolutePath(jsFileName);
		}
		return jsExecutor(jsFileName);
	}

	/**
	 * This method is to check node is installed or not
	 * 
	 * @return true if node installed otherwise false
	 */
	private static boolean isNodeInstalled() {
		// Detection rests on the shell message "not recognized" in the output; any other output
		// counts as installed.
		return !(Services.getProcessOutput("node -v").contains("not recognized"));
	}

	/**
	 * This method is to check npm is installed or not
	 * 
	 * @return true if npm installed otherwise false
	 */
	private static boolean isNPMInstalled() {
		return !(Services.getProcessOutput("npm -v").contains("not recognized"));
	}

	/**
	 * This method is to check node library is installed or not
	 * 
	 * @return true if node's library installed otherwise false
	 */
	public static boolean isNodeLibraryInstalled(String libraryName) {
		// This is a plain text search of the listing, so a name that is part of another package
		// name also matches.
		return (Services.getProcessOutput("npm ls --depth=0").contains(libraryName));
	}

	/**
	 * This method is to set the node modules / libraries
	 * 
	 * @param libraries
	 */
	public static void setNodeLibraries(String... libraries) {
		for (String library : libraries) {
			// Each library is installed with its own npm call, one after another, and the output
			// is ignored.
			Services.getProcessOutput("npm i " + library);
		}
	}

}
