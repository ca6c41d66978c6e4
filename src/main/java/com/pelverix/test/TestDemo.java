/*
 * Runs one seal insertion on a local PDF, at page 1, position (100, 100), and prints the control's
 * error code and message if it fails.
 */
package com.pelverix.test;

import com.pelverix.webpdf.WebPdfException;
import com.pelverix.webpdf.WebPdfUtil;

public class TestDemo {

	public static void main(String[] args) throws Exception {
		WebPdfUtil webPdf = new WebPdfUtil();
		try {
			webPdf.InsertSeal_Pack("h:\\11.pdf", true, 1, 100, 100);
		} catch (WebPdfException e) {
			System.out.println(e.getErrCode());
			System.out.println(e.getErrMsg());
		}
	}

}
