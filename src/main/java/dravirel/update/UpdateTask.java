/*
 * Runs the update check on a worker thread and shows any resulting dialogs on the event thread.
 * checkUpdates sends installation and language data plus the highest local recipe number and
 * comment id to the server. It reads the whole reply, pulls tagged values out of it and saves the
 * returned server path and version. It then switches to the event thread to decide which dialogs
 * to open, waiting until they close.
 */
package dravirel.update;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import dravirel.RecipeWebClient;
import dravirel.main.DetailsDialog;

import tmtemplate.Controller;
import tmtemplate.dto.InstallationDto;

/**
 * Runs the update check off the event thread and opens any resulting dialogs on the event thread.
 */
final class UpdateTask extends SwingWorker {
	/**
	 * Supplies controller and baseUrl, both set before the task starts.
	 */
	private UpdateChecker owner;
	
	UpdateTask(UpdateChecker aThis) {
		owner = aThis;
	}
	/**
	 * Always returns an empty string. Any exception, from the network or the dialogs, is caught
	 * and printed, so a failed check shows nothing.
	 */
	private String checkUpdates() {
		String installkey = "";
		try {
			InstallationDto id =  owner.controller.getData().getInstallation().getInstallation();
			String registrierung = "" + owner.controller.getData().getRegistrierung().getRegistrierung().getRegid();
			installkey = id.getInstallkey();
			id.getErstellt_tm();
			String installedVersion = id.getInstalledVersion();
			String starts = "" + id.getStarts();
			Properties props = System.getProperties();
			String betriebssystem = props.getProperty("os.name");
			String pcname = "";
			try {
				pcname = InetAddress.getLocalHost().getHostName();
			} catch (java.net.UnknownHostException e) {
				// An unresolvable host name does not stop the update check.
			}
			
			String l = owner.controller.getLang();
			// n and k carry the highest recipe number and comment id held locally for language l.
			String n = RecipeWebClient.getMaxRecipeNumber(owner.controller, l);
			String k = RecipeWebClient.getMaxCommentId(owner.controller, l);
		    // Each name and value is URL-encoded as UTF-8, and the query ends with a trailing
		    // ampersand.
		    String url_string = owner.baseUrl+ "/rezepte_find_updates.php?"
		    	      + URLEncoder.encode("l", "UTF-8") + "=" + URLEncoder.encode(l, "UTF-8")
		    	      + "&" + URLEncoder.encode("n", "UTF-8") + "=" + URLEncoder.encode(n, "UTF-8")
		    	      + "&" + URLEncoder.encode("k", "UTF-8") + "=" + URLEncoder.encode(k, "UTF-8")
		    	      + "&" + URLEncoder.encode("installkey", "UTF-8") + "=" + URLEncoder.encode(installkey, "UTF-8")
		    	      + "&" + URLEncoder.encode("bsys", "UTF-8") + "=" + URLEncoder.encode(betriebssystem, "UTF-8")
		    	      + "&" + URLEncoder.encode("iv", "UTF-8") + "=" + URLEncoder.encode(installedVersion, "UTF-8")
		    	      + "&";
		    
		    URL url = new URL(url_string);
		    URLConnection con = url.openConnection();
		    BufferedReader in = new BufferedReader(
		            new InputStreamReader(con.getInputStream(), "UTF-8"));
		    StringBuilder reply = new StringBuilder();
		    String inputLine;
		   
		    // Lines are joined without separators, so the tag extraction below sees the reply as
		    // one string.
		    try {
		    	while ((inputLine = in.readLine()) != null) {
		        	
		    			System.out.println("inputLine:" + inputLine);
		    			
		    			reply.append(inputLine);
		   
		    	}
		    } finally {
		    	in.close();
		    }
		  
		    String pfad = RecipeWebClient.extractTagContent(reply.toString(), "pfad");
		    // The returned path replaces the reze.http.verz setting, which the next UpdateChecker
		    // uses as its base address.
		    owner.controller.setDBEinstellung("reze.http.verz", pfad);
		    String neue_rezepte = RecipeWebClient.extractTagContent(reply.toString(), "neu");
		    String neue_kommentare = RecipeWebClient.extractTagContent(reply.toString(), "komment");
		    String current_version = RecipeWebClient.extractTagContent(reply.toString(), "cur_vers");
		    String werbung_txt = RecipeWebClient.extractTagContent(reply.toString(), "werbung_txt");
		    String werbung_http = RecipeWebClient.extractTagContent(reply.toString(), "werbung_http");
		    
		   
		    
		    String size = RecipeWebClient.extractTagContent(reply.toString(), "size"); 
		    // A non-empty size tag records the current language and the server version in the
		    // settings.
		    if (! size.isEmpty()) {
		    	owner.controller.setDBEinstellung("tm12_reze_s", l);
		    	owner.controller.setDBEinstellung("tm12_reze_version", current_version);
		    }
		    // The dialogs are built and shown on the event thread; this worker waits until they close.
		    SwingUtilities.invokeAndWait(() -> {
			    if (! werbung_txt.isEmpty()) {
			    	int starts2 = owner.controller.getData().getInstallation().getInstallation().getStarts();
		    	
			    	// The notice opens only on every seventh start: a start count of 14 opens it,
			    	// 15 does not.
			    	if ((starts2 % 7) == 0) {
			    		new DetailsDialog(owner.controller, werbung_txt, werbung_http);
			    	}
		    	
			    }
			    String vers= owner.controller.getProgramVersion();
			    // Any version text that differs, ignoring case, counts as a new version. Outside
			    // macOS, the update dialog then opens on every tenth start.
			    if (vers.equalsIgnoreCase(current_version)) {
			    }
			    else {
			    	if (!Controller.isMacOs()) {
			    		int starts2 = owner.controller.getData().getInstallation().getInstallation().getStarts();
			    		if ((starts2 % 10) == 0) {
			    			new dravirel.main.UpdateDialog(owner.controller, current_version);
			    		}
			    	}
			    }
			    // The counts are compared as strings, so only the exact text "0" for both skips
			    // the dialog. Otherwise setVisible blocks here because the dialog is modal.
			    if (neue_rezepte.equals("0") && neue_kommentare.equals("0")) {
		    	
			     }
			    else {
			    	UpdateDialog ad = new UpdateDialog(owner.controller, neue_rezepte, neue_kommentare);
			    	ad.setVisible(true);
			     }
		    });
		} catch(Exception e) {
			System.out.println("find_upt error: " + e.toString());
		}
		return "";
	}
    /**
     * Nothing is done after the background work finishes.
     */
    protected void done() {
    }

	@Override
	protected Object doInBackground() {
		return checkUpdates();
	}
}
