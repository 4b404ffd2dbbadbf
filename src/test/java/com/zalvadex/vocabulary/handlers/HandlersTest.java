/*
 * Runs the New Words and Export commands through WordFileHandler.execute as the host would. Ui
 * fills in and presses each dialog from its timer and closes every message box, keeping its text.
 * Each test then checks the word file, the exported file or the messages shown.
 */
package com.zalvadex.vocabulary.handlers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvadex.vocabulary.Ui;
import com.zalvadex.vocabulary.preferences.PreferenceConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISources;
import org.junit.Test;

public class HandlersTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh activator whose
	 * preference store is this in-memory one.
	 */
	PreferenceStore store = Ui.store();

	/** Runs the handler as the host does, with the active shell in the event's context. */
	Object run(WordFileHandler handler) throws Exception {
		// The handlers take their shell from ACTIVE_SHELL_NAME in the event's application context,
		// so only that variable is supplied.
		EvaluationContext context = new EvaluationContext(null, new Object());
		context.addVariable(ISources.ACTIVE_SHELL_NAME, new Shell(Ui.display));
		return handler.execute(new ExecutionEvent(null, Collections.emptyMap(), null, context));
	}

	/**
	 * The step is registered before run because the dialog blocks inside execute. The step fills
	 * the first two Text fields, presses the buttons in order, and the dialog's result is
	 * returned.
	 */
	Object addWord(String english, String korean, String... buttons) throws Exception {
		Ui.onShell("New Words", shell -> {
			Ui.find(shell, Text.class).get(0).setText(english);
			Ui.find(shell, Text.class).get(1).setText(korean);
			for (String button : buttons)
				Ui.press(shell, button);
		});
		return run(new NewWordsHandler());
	}

	/**
	 * Ui.messages is static and shared by all tests, so this is the latest message from any test;
	 * callers use contains.
	 */
	String lastMessage() {
		return Ui.messages.get(Ui.messages.size() - 1);
	}

	@Test
	public void newWordsAddsWordsToTheWordFileAndRefusesOneItHolds() throws Exception {
		// This file has no final line break, so the first appended word must start with one.
		File file = Ui.wordFile("apple|사과\nbook|책");
		store.setValue(PreferenceConstants.P_PATH, file.getPath());
		addWord("cat", "고양이", "저장(s)");
		assertArrayEquals(new String[] { "dog", "개" }, (String[]) addWord("dog", "개", "저장(s)"));
		// cat's append starts with CRLF because book had no break, so the original LF stays and
		// every added line ends in CRLF.
		String fourWords = "apple|사과\nbook|책\r\ncat|고양이\r\ndog|개\r\n";
		assertEquals(fourWords, new String(Files.readAllBytes(file.toPath())));

		// apple is already in the file, so saving shows the duplicate message; cancelling then
		// makes the dialog return two empty strings.
		assertArrayEquals(new String[] { "", "" }, (String[]) addWord("apple", "능금", "저장(s)", "취소(c)"));
		assertTrue(lastMessage().contains("동일 단어가 이미 등록되어 있습니다."));
		assertEquals(fourWords, new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void exportWritesEveryWordIntoTheDirectorySetAndNothingWithoutOne() throws Exception {
		store.setValue(PreferenceConstants.P_PATH, Ui.wordFile("apple|사과\r\n\r\nbook|책\r\n").getPath());
		File exported = new File(Files.createTempDirectory("export").toFile(), "export_vocabulary.txt");
		Ui.onShell("Export Dialog", shell -> {
			Ui.press(shell, "export");
			Ui.press(shell, "close");
		});
		run(new ExportHandler());
		// The first run presses export with the directory field empty, so only the error message
		// appears and nothing is written.
		assertTrue(lastMessage().contains("Export할 Directory를 지정해주세요."));
		assertFalse(exported.exists());

		Ui.onShell("Export Dialog", shell -> {
			Ui.find(shell, Text.class).get(0).setText(exported.getParent());
			Ui.press(shell, "export");
		});
		run(new ExportHandler());
		// The blank line of the word file is not exported, and each word ends in CRLF.
		assertEquals("apple|사과\r\nbook|책\r\n", new String(Files.readAllBytes(exported.toPath())));
	}

	@Test
	public void handlerWithoutAWordFileShowsTheErrorAndOpensNoDialog() throws Exception {
		// No path is set in this test's store, so the file can't be read; the step only closes the
		// dialog if it opens anyway.
		Ui.onShell("New Words", Shell::close);
		assertNull(run(new NewWordsHandler()));
		assertTrue(lastMessage().contains("단어파일을 읽을 수 없습니다."));
	}
}
