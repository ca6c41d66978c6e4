/*
 * Wraps the WebPDF ActiveX control through JACOB, so Java code can seal, delete and read seal
 * pictures in PDF files by calling named COM methods on one shared dispatch. Most methods switch
 * the control to plugin mode, open a file, run one action and close it. On any failure they ask
 * the control for its own error code and message and throw them as a WebPdfException. Delete also
 * retries while the control reports code 92.
 */
package com.pelverix.webpdf;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;

public class WebPdfUtil {
	/**
	 * Building a WebPdfUtil creates the COM control, so the constructor fails if that control
	 * cannot be created.
	 */
	ActiveXComponent webPdfCtrl = new ActiveXComponent("WebPDF.WebPDFCtrl");

	/**
	 * This must be declared after webPdfCtrl because field initializers run in order. Every method
	 * calls through this one dispatch, so the control's state carries over between calls on the
	 * same instance.
	 */
	Dispatch disp = webPdfCtrl.getObject();

	public void InsertSeal_Pack(String src, boolean islocal, int pageNo, long lx, long ly) throws WebPdfException {
		try {
			Dispatch.call(disp, "SetPluginMode", new Object[] { Boolean.valueOf(true) });
			Dispatch.call(disp, "InsertSeal_Pack",
					new Object[] { src, Boolean.valueOf(islocal), Integer.valueOf(pageNo), Long.valueOf(lx), Long.valueOf(ly) });
		} catch (Exception e) {
			// Any failure, including one from SetPluginMode, is replaced by the control's error
			// code and message, and the Java exception is dropped.
			throw new WebPdfException(Dispatch.call(disp, "GetErrCode").toInt(),
					Dispatch.call(disp, "GetErrMsg").getString());
		}
	}

	public void SealKeyWord(String localFile, String src, int sealType) throws Exception {
		try {
			Dispatch.call(disp, "SetPluginMode", new Object[] { Boolean.valueOf(true) });
			Dispatch.call(disp, "OpenLocalFile", new Object[] { localFile });
			// The file must be opened before this call, since the call itself is given only the
			// keyword source and seal type.
			Dispatch.call(disp, "SealKeyWord", new Object[] { src, Integer.valueOf(sealType) });
			Dispatch.call(disp, "Close");
		} catch (Exception e) {
			WebPdfException exception = new WebPdfException(Dispatch.call(disp, "GetErrCode").toInt(),
					Dispatch.call(disp, "GetErrMsg").getString());
			// The error is read before Close. If Close throws, its exception replaces the
			// WebPdfException.
			Dispatch.call(disp, "Close");
			throw exception;
		}
	}

	public void SealKeyWord(String localFile, String src) throws Exception {
		try {
			Dispatch.call(disp, "SetPluginMode", new Object[] { Boolean.valueOf(true) });
			Dispatch.call(disp, "OpenLocalFile", new Object[] { localFile });
			// This does the same as the three-argument form, but leaves out the seal type.
			Dispatch.call(disp, "SealKeyWord", new Object[] { src });
			Dispatch.call(disp, "Close");
		} catch (Exception e) {
			WebPdfException exception = new WebPdfException(Dispatch.call(disp, "GetErrCode").toInt(),
					Dispatch.call(disp, "GetErrMsg").getString());
			Dispatch.call(disp, "Close");
			throw exception;
		}
	}

	public void InsertPageSeal_Pack(String localFile, long lx, long ly) throws Exception {
		try {
			Dispatch.call(disp, "SetPluginMode", new Object[] { Boolean.valueOf(true) });
			// Open takes no path here. The path goes to InsertPageSeal_Pack instead.
			Dispatch.call(disp, "Open");
			Dispatch.call(disp, "InsertPageSeal_Pack", new Object[] { localFile, Long.valueOf(lx), Long.valueOf(ly) });
			Dispatch.call(disp, "Close");
		} catch (Exception e) {
			WebPdfException exception = new WebPdfException(Dispatch.call(disp, "GetErrCode").toInt(),
					Dispatch.call(disp, "GetErrMsg").getString());
			Dispatch.call(disp, "Close");
			throw exception;
		}
	}

	public String GetSealPicB64() throws Exception {
		String result = "";
		try {
			// The empty default is never returned, because this call either sets result or throws.
			result = Dispatch.call(this.disp, "GetSealPicB64").getString();
		} catch (Exception e) {
			throw new WebPdfException(Dispatch.call(disp, "GetErrCode").toInt(),
					Dispatch.call(disp, "GetErrMsg").getString());
		}
		return result;
	}

	public String GetAllSealPicB64() throws Exception {
		String result = "";
		try {
			result = Dispatch.call(disp, "GetAllSealPicB64").getString();
		} catch (Exception e) {
			throw new WebPdfException(Dispatch.call(disp, "GetErrCode").toInt(),
					Dispatch.call(disp, "GetErrMsg").getString());
		}
		return result;
	}

	public void Delete(String localFile) throws Exception {
		try {
			Dispatch.call(disp, "SetPluginMode", new Object[] { Boolean.valueOf(true) });
			Dispatch.call(disp, "OpenLocalFile", new Object[] { localFile });
			Dispatch.call(disp, "Delete");
			Dispatch.call(disp, "Close");
		} catch (Exception e) {
			// keep retrying the delete as long as the control reports error code 92
			while (true) {
				// e is always the first failure, so every pass prints the same message.
				System.out.println("err:=" + e.getMessage());
				// Any other code ends the retries and leads to the WebPdfException below.
				if (Dispatch.call(disp, "GetErrCode").toInt() != 92) {
					break;
				}
				Thread.sleep(500L);
				try {
					// The retry does not reopen the file.
					Dispatch.call(disp, "Delete");
					Dispatch.call(disp, "Close");
					// A failed retry is swallowed and the code is checked again, so a code that
					// stays 92 keeps the loop going without limit.
					return;
				} catch (Exception e1) {
				}
			}
			WebPdfException exception = new WebPdfException(Dispatch.call(disp, "GetErrCode").toInt(),
					Dispatch.call(disp, "GetErrMsg").getString());

			Dispatch.call(disp, "Close");
			throw exception;
		}
	}
}
