package com.zalvadex.vocabulary.preferences;

import com.zalvadex.vocabulary.VocabularyActivator;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the
 * Preferences dialog. By subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows us to create a page
 * that is small and knows how to save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They are stored in the
 * preference store that belongs to the main plug-in class. That way,
 * preferences can be accessed directly via the preference store.
 */

public class VocabularyPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	FileFieldEditor ffe = null;
	RadioGroupFieldEditor rgfe = null;

	public VocabularyPreferencePage() {
		super(GRID);
		setPreferenceStore(VocabularyActivator.getDefault().getPreferenceStore());
		setDescription("단어파일을 선택하세요. 파일은 *.txt이어야 합니다.");
	}
	
	/**
	 * Creates the field editors. Field editors are abstractions of the common
	 * GUI blocks needed to manipulate various types of preferences. Each field
	 * editor knows how to save and restore itself.
	 */
	public void createFieldEditors() {
		ffe = new FileFieldEditor(PreferenceConstants.P_PATH, "&File", getFieldEditorParent());
		ffe.setFileExtensions(new String[] { "*.txt" });
		ffe.setEmptyStringAllowed(false);
		// The second string of each pair is the value stored under P_DICTATION_INIT; one column
		// stacks the buttons vertically.
		rgfe = new RadioGroupFieldEditor(PreferenceConstants.P_DICTATION_INIT, "Dictation 종류", 1,
				new String[][] {
					{ "&Text", "choice_text"},
					{ "P&ronunciation", "choice_pronunciation" } },
				getFieldEditorParent()
		);
		
		addField(ffe);
		addField(rgfe);
	}

	public void init(IWorkbench workbench) {
	}
	@Override
	protected void checkState() {
		// Field editors validate first, an empty path included; returning early keeps their error
		// message instead of overwriting it.
		super.checkState();
		if (!isValid())
			return;
		
		// While the path is empty the page stays invalid, so OK and Apply stay disabled.
		if(ffe.getStringValue().equals(""))	{
			setErrorMessage("단어파일을 선택하세요.");
			setValid(false);
		}
		else	{
			setErrorMessage(null);
			setValid(true);
		}
		
	}
}
