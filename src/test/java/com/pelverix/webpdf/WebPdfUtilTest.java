/*
 * Checks WebPdfUtil through the seal control, which appends each seal as a line to the file named
 * like the document plus ".seals" and reads seal pictures from the folder named by the system
 * property webpdf.key. Failures are expected as WebPdfException carrying the control's code and
 * message.
 */
package com.pelverix.webpdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebPdfUtilTest {
	@TempDir
	Path dir;

	WebPdfUtil webPdf = new WebPdfUtil();

	@Test
	void sealsAPageAtAPositionAndDeletesTheSeals() throws Exception {
		// Each test gets a fresh folder, so createFile cannot clash; the control rejects a
		// document that is not an existing file.
		String doc = Files.createFile(dir.resolve("a.pdf")).toString();
		webPdf.InsertSeal_Pack(doc, true, 1, 100, 100);
		assertEquals(Arrays.asList("page 1 at 100,100"), Files.readAllLines(Paths.get(doc + ".seals")));
		webPdf.Delete(doc);
		assertFalse(Files.exists(Paths.get(doc + ".seals")));
	}

	@Test
	void sealsAtAKeywordAndAcrossPages() throws Exception {
		String doc = Files.createFile(dir.resolve("a.pdf")).toString();
		webPdf.SealKeyWord(doc, "Total", 2);
		webPdf.SealKeyWord(doc, "Total");
		webPdf.InsertPageSeal_Pack(doc, 5, 6);
		// Seals append, so the lines keep call order; the one-argument keyword call writes no
		// type.
		assertEquals(Arrays.asList("keyword Total type 2", "keyword Total", "cross-page at 5,6"),
				Files.readAllLines(Paths.get(doc + ".seals")));
	}

	@Test
	void readsTheSealKeysPictures() throws Exception {
		Path key = Files.createDirectory(dir.resolve("key"));
		// Written out of name order on purpose: pictures are sorted by file name, so a.png comes
		// first.
		Files.write(key.resolve("b.png"), "second".getBytes("UTF-8"));
		Files.write(key.resolve("a.png"), "first".getBytes("UTF-8"));
		System.setProperty("webpdf.key", key.toString());
		try {
			// The Base64 of "first", the only picture the single-picture call returns.
			assertEquals("Zmlyc3Q=", webPdf.GetSealPicB64());
			assertEquals("Zmlyc3Q=,c2Vjb25k", webPdf.GetAllSealPicB64());
		} finally {
			// Cleared so that no other test finds a key folder.
			System.clearProperty("webpdf.key");
		}
	}

	@Test
	void reportsTheControlsErrorForAMissingFile() {
		String missing = dir.resolve("missing.pdf").toString();
		WebPdfException e = assertThrows(WebPdfException.class, () -> webPdf.InsertSeal_Pack(missing, true, 1, 100, 100));
		assertEquals(1, e.getErrCode());
		assertEquals("file not found: " + missing, e.getErrMsg());
		e = assertThrows(WebPdfException.class, () -> webPdf.Delete(missing));
		assertEquals(1, e.getErrCode());
		assertEquals("file not found: " + missing, e.getErrMsg());
	}
}
