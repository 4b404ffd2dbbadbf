/*
 * Checks that DataFileHandler reads a CRLF file containing a blank line, keying mapProgress by
 * 1-based line number. It also checks that setNewWords updates both the file on disk and the
 * handler's own list and maps.
 */
package com.zalvadex.vocabulary.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvadex.vocabulary.Ui;

import java.io.File;

import org.junit.Test;

public class DataFileHandlerTest {

	@Test
	public void readsCrlfFileWithBlankLineAndKeepsNewWordsInIt() throws Exception {
		File file = Ui.wordFile("apple|사과\r\n\r\nbook|책\r\n");
		DataFileHandler dfh = new DataFileHandler(file.getPath());
		assertArrayEquals(new String[] { "apple|사과", "book|책" }, dfh.getWordList());
		assertEquals(2, dfh.getMapProgress().size());
		// The blank second line is counted but skipped, so book is at key 3, not 2.
		assertArrayEquals(new String[] { "book", "책" }, dfh.getMapProgress().get(3));
		assertTrue(dfh.getMapKnow().isEmpty());

		dfh.setNewWords("cat", "고양이");
		DataFileHandler reread = new DataFileHandler(file.getPath());
		assertArrayEquals(new String[] { "apple|사과", "book|책", "cat|고양이" }, reread.getWordList());
		// cat gets key 4 because the file already ended in CRLF, so no extra break was written
		// before it.
		assertArrayEquals(new String[] { "cat", "고양이" }, reread.getMapProgress().get(4));
		assertArrayEquals(new String[] { "cat", "고양이" }, dfh.getMapProgress().get(4));
	}
}
