/*
 * A stand-in for the Eclipse workbench, which can't be had here. It does the host's part for this
 * plug-in and no more: it reads plugin.xml as Eclipse does, constructs VocabularyActivator with a
 * preference store kept in a file, and shows a window whose menus open the preference page and run
 * the commands' handlers.
 */
import com.zalvadex.vocabulary.VocabularyActivator;

import java.io.File;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Workbench {

	interface Action {
		void run() throws Exception;
	}

	public static void main(String[] args) throws Exception {
		// Eclipse keeps the plug-in's preferences in its workspace; here they are kept in a file.
		File prefs = new File(System.getProperty("user.home"), ".vocabulary.prefs");
		PreferenceStore store = new PreferenceStore(prefs.getPath());
		if (prefs.exists())
			store.load();
		new VocabularyActivator() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};

		Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(Workbench.class.getResourceAsStream("/plugin.xml"));
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Workbench");
		shell.setSize(480, 320);
		Menu bar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(bar);

		Element page = (Element) plugin.getElementsByTagName("page").item(0);
		item(menu(bar, "&Window"), "&Preferences...", () -> {
			IWorkbenchPreferencePage preferencePage = (IWorkbenchPreferencePage) Class.forName(page.getAttribute("class"))
					.getDeclaredConstructor().newInstance();
			// Eclipse passes the running workbench to init; this stub passes null.
			preferencePage.init(null);
			preferencePage.setTitle(page.getAttribute("name"));
			PreferenceManager manager = new PreferenceManager();
			manager.addToRoot(new PreferenceNode(page.getAttribute("id"), preferencePage));
			new PreferenceDialog(shell, manager).open();
		});

		// Only the first menu element in plugin.xml is used, whereas Eclipse contributes every
		// menu it declares.
		Menu menu = menu(bar, ((Element) plugin.getElementsByTagName("menu").item(0)).getAttribute("label"));
		NodeList commands = plugin.getElementsByTagName("command");
		for (int i = 0; i < commands.getLength(); i++) {
			Element command = (Element) commands.item(i);
			if (!command.hasAttribute("defaultHandler"))
				continue;
			IHandler handler = (IHandler) Class.forName(command.getAttribute("defaultHandler")).getDeclaredConstructor()
					.newInstance();
			item(menu, command.getAttribute("name"), () -> {
				// The context holds only the active shell and the event has no command or trigger,
				// unlike Eclipse, which supplies its full evaluation context.
				EvaluationContext context = new EvaluationContext(null, new Object());
				context.addVariable(ISources.ACTIVE_SHELL_NAME, shell);
				handler.execute(new ExecutionEvent(null, Collections.emptyMap(), null, context));
			});
		}

		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}

	static Menu menu(Menu bar, String label) {
		MenuItem item = new MenuItem(bar, SWT.CASCADE);
		item.setText(label);
		Menu menu = new Menu(item);
		item.setMenu(menu);
		return menu;
	}

	static void item(Menu menu, String label, Action action) {
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(label);
		item.addListener(SWT.Selection, event -> {
			try {
				action.run();
			} catch (Exception e) {
				// Failures are only printed to standard error; no error dialog is shown.
				e.printStackTrace();
			}
		});
	}
}
