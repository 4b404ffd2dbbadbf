/*
 * Opens the preference page in a non-blocking PreferenceDialog backed by an in-memory store. It
 * checks that the page stays invalid until a readable word file is entered, then applies the page
 * with the Pronunciation choice and reads both values back from the store.
 */
package com.zalvadex.vocabulary.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvadex.vocabulary.Ui;

import java.io.File;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class VocabularyPreferencePageTest {

	@Test
	public void pageNeedsWordFileAndOkStoresItWithDictationChoice() throws Exception {
		PreferenceStore store = Ui.store();
		File words = Ui.wordFile("apple|사과\r\n");
		VocabularyPreferencePage page = new VocabularyPreferencePage();
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("vocabulary", page));
		PreferenceDialog dialog = new PreferenceDialog(null, manager);
		// Without blocking, open() returns at once, so the test drives the widgets directly
		// instead of through Ui's timer.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// No path has been entered yet, so the page starts invalid.
		assertFalse(page.isValid());

		Text path = Ui.find((Composite) page.getControl(), Text.class).get(0);
		path.setText(words.getPath());
		// the file field validates when it loses focus
		path.notifyListeners(SWT.FocusOut, new Event());
		// Valid only after the focus-out event, since typing alone does not trigger validation of
		// the file field.
		assertTrue(page.isValid());
		Ui.press((Composite) page.getControl(), "Pronunciation");
		// Apply and Close performs OK on the page, which writes the field values into the store
		// checked below.
		Ui.press(dialog.getShell(), "Apply and Close");

		assertEquals(words.getPath(), store.getString(PreferenceConstants.P_PATH));
		// The Pronunciation radio button is stored under this value, not under its label.
		assertEquals("choice_pronunciation", store.getString(PreferenceConstants.P_DICTATION_INIT));
	}
}
