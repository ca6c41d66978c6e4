/*
 * Checked exception that carries a numeric error code alongside its message; both are fixed at
 * construction.
 */
package com.pelverix.webpdf;

public class WebPdfException extends Exception {
	private int errCode;

	private String errMsg;

	public WebPdfException(int errCode, String errMsg) {
		super(errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
