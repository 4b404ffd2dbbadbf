package com.zalvadex.vocabulary;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Test helper: drives the dialogs from a timer while they block the test. Each MessageDialog is
 * closed as it opens and its text kept in messages; a step given to onShell runs once its shell shows.
 */
public class Ui {
	public static final Display display = Display.getDefault();
	public static final List<String> messages = new ArrayList<String>();
	private static final Map<String, Consumer<Shell>> steps = new HashMap<String, Consumer<Shell>>();

	static {
		display.timerExec(50, Ui::tick);
	}

	private static void tick() {
		// Rescheduled first, so that it also runs inside a step's nested event loop.
		display.timerExec(50, Ui::tick);
		for (Shell shell : display.getShells()) {
			if (!shell.isVisible())
				continue;
			Consumer<Shell> step = shell.getData() instanceof MessageDialog ? Ui::closeMessage : steps.remove(shell.getText());
			// Run from the dialog's event loop, not inside Shell.open(), which also runs timers.
			if (step != null)
				display.asyncExec(() -> {
					if (!shell.isDisposed())
						step.accept(shell);
				});
		}
	}

	private static void closeMessage(Shell shell) {
		String text = shell.getText();
		for (Label label : find(shell, Label.class))
			text += " " + label.getText();
		messages.add(text);
		((MessageDialog) shell.getData()).close();
	}

	public static void onShell(String title, Consumer<Shell> step) {
		steps.put(title, step);
	}

	/** The activator as the host makes it, with an in-memory preference store. */
	public static PreferenceStore store() {
		PreferenceStore store = new PreferenceStore();
		new VocabularyActivator() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		return store;
	}

	public static File wordFile(String text) throws IOException {
		File file = File.createTempFile("words", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	public static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Composite)
				found.addAll(find((Composite) child, type));
		}
		return found;
	}

	/** Presses the button whose text, without its mnemonic, is text. */
	public static void press(Composite parent, String text) {
		for (Button button : find(parent, Button.class)) {
			if (button.getText().replace("&", "").equals(text)) {
				button.setSelection(true);
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}
}
