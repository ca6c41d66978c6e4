// Stand-in for the WebPDF seal control (a Windows ActiveX control) and its seal key: each seal is a
// line in the file named like the document plus ".seals", and the key is the folder named by the
// system property webpdf.key, one seal picture a file.
package WebPDF;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

public class WebPDFCtrl {
	File document;

	int errCode;

	String errMsg = "";

	public void SetPluginMode(boolean pluginMode) {
	}

	public void OpenLocalFile(String localFile) {
		document = existing(localFile);
	}

	public void Open() {
		document = null;
	}

	public void Close() {
		document = null;
	}

	public void InsertSeal_Pack(String src, boolean islocal, int pageNo, long lx, long ly) throws IOException {
		seal(existing(src), "page " + pageNo + " at " + lx + "," + ly);
	}

	public void SealKeyWord(String keyWord, int sealType) throws IOException {
		seal(open(), "keyword " + keyWord + " type " + sealType);
	}

	public void SealKeyWord(String keyWord) throws IOException {
		seal(open(), "keyword " + keyWord);
	}

	public void InsertPageSeal_Pack(String localFile, long lx, long ly) throws IOException {
		seal(existing(localFile), "cross-page at " + lx + "," + ly);
	}

	public void Delete() throws IOException {
		Files.deleteIfExists(Paths.get(open() + ".seals"));
	}

	public String GetSealPicB64() throws IOException {
		return pictures(1);
	}

	public String GetAllSealPicB64() throws IOException {
		return pictures(Integer.MAX_VALUE);
	}

	public int GetErrCode() {
		return errCode;
	}

	public String GetErrMsg() {
		return errMsg;
	}

	void seal(File file, String line) throws IOException {
		Files.write(Paths.get(file + ".seals"), Collections.singletonList(line), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND);
	}

	String pictures(int most) throws IOException {
		String key = System.getProperty("webpdf.key");
		File[] files = key == null ? null : new File(key).listFiles(File::isFile);
		if (files == null || files.length == 0) {
			throw fail(3, "no seal key");
		}
		Arrays.sort(files);
		String[] result = new String[Math.min(most, files.length)];
		for (int i = 0; i < result.length; i++) {
			result[i] = Base64.getEncoder().encodeToString(Files.readAllBytes(files[i].toPath()));
		}
		return String.join(",", result);
	}

	File existing(String name) {
		File file = new File(name);
		if (!file.isFile()) {
			throw fail(1, "file not found: " + name);
		}
		return file;
	}

	File open() {
		if (document == null) {
			throw fail(2, "no document open");
		}
		return document;
	}

	IllegalStateException fail(int code, String msg) {
		errCode = code;
		errMsg = msg;
		return new IllegalStateException(msg);
	}
}
