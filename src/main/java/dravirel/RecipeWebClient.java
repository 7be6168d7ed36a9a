/*
 * Moves recipe data between local storage and a web service. downloadFile checks that the target
 * path stays inside the given directory, then streams the HTTP response to disk. sendComment and
 * createProfile each send URL-encoded fields as a query string, read the whole reply and take a
 * numeric ID out of TMFILE and ID tags through extractTagContent. uploadRecipe makes a fresh
 * instance whose doUpload sends a file as a multipart body and stores the outcome in status for
 * getStatus. The remaining helpers scan Controller tables for the highest key, or copy an image
 * under a UUID name.
 */
package dravirel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;

import dravirel.main.ProfileDialog;
import dravirel.rating.RatingEditPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUUID;
import tmtemplate.tmUtils.TmUtils;

public class RecipeWebClient
{
    /**
     * Holds -1 until doUpload runs, which sets it to 0 on success or 1 when an exception is
     * caught.
     */
    private int status = -1;

    /**
     * The remote address is the reze.http.verz system property (or its built-in default) followed
     * directly by "rezepte_download/", so a configured value must end with a slash.
     */
    public static void downloadFile(String recipeNumber, String imagePath,String verz) throws IOException
    {
        File baseDir = new File(verz + File.separator).getCanonicalFile();
        File target = new File(verz + File.separator + imagePath).getCanonicalFile();
        // Canonical paths resolve ".." segments, so an imagePath such as "../x.jpg" ends up
        // outside baseDir and is refused. An empty imagePath resolves to baseDir itself and is
        // refused as well.
        if (target.equals(baseDir) || !target.toPath().startsWith(baseDir.toPath()))
        {
            throw new IOException("Ungueltiger Dateiname: " + imagePath);
        }

        String address = System.getProperty("reze.http.verz", "https://recipes.example/web-services/") + "rezepte_download/"+recipeNumber+"/"+imagePath;
        System.out.println("Herunterladen: "+address);
        URL url = new URL(address);
        URLConnection con = url.openConnection();
        InputStream is = new BufferedInputStream(con.getInputStream());

        OutputStream os = new BufferedOutputStream(new FileOutputStream(target));

        // The response body is copied in 1024-byte chunks until read returns -1; both streams are
        // closed even when the transfer throws, and a partial file stays on disk then.
        byte[] buf = new byte[1024];
        int len;
        try
        {
            while((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);       
            }
            os.flush();
        }
        finally
        {
            os.close();
            is.close();
        }
    }

    /**
     * Returns the text between the first <tag> and the next </tag>, or "" when either tag is
     * missing. Because String.split takes a regex, tag must not contain regex metacharacters.
     */
    public static String extractTagContent(String text, String tag)
    {
        String start = "<"+tag+">";
        String end = "</"+tag+">";

        String[] a = text.split(start);
        if (a.length < 2)
        {
            return "";
        }

        String rest = a[1];
        a = rest.split(end);
        // With no closing tag, split returns rest unchanged in a one-element array, so this check
        // is what rejects it.
        if (a.length < 2 && ! rest.contains(end))
        {
            return "";
        }

        // For "<ID></ID>", rest is exactly "</ID>", and splitting it drops every trailing empty
        // string, leaving a zero-length array. Trace for "<ID>42</ID>": rest is "42</ID>", the
        // split gives ["42"], and "42" is returned.
        if (a.length == 0)
        {
            return "";
        }

        return a[0];
    }

    /**
     * Returns the largest matching ID as a decimal string, or "0" when no row matches or no ID is
     * above 0.
     */
    public static String getMaxRecipeNumber(Controller controller, String lang)
    {
        int res = 0;

        // Rows of table 2200 count only when column 24 is "J" and column 25 matches lang, both
        // case-insensitively.
        for (DataboxZeile z: controller.getData().getTabelle(2200,0).getZeilen())
        {
            String imported = z.get(24);
            String idStr = z.get(6);
            String recipeLang = z.get(25);

            if (imported.equalsIgnoreCase("J") && recipeLang.equalsIgnoreCase(lang))
            {
                // IDs longer than three characters lose their first three before parsing, so
                // "ABC123" counts as 123. Shorter IDs are parsed whole.
                if (idStr.length() > 3){
                    idStr = idStr.substring(3);
                }
                int id = TmUtils.pars(idStr,0);
                if (id > res)
                {
                    res = id;
                }
            }
        }
        
        return res + "";
    }

    /**
     * Returns the highest column-0 number among rows whose key in column 1 starts with prefix; the
     * result is "0" when none qualify.
     */
    public static String getMaxCommentId(Controller controller, String prefix)
    {
        int res = 0;

        for (DataboxZeile z: controller.getData().getTabelle(2212,0).getZeilen())
        {
            String keyPrefix = z.get(1);

            // Keys shorter than three characters are skipped, even a two-character key equal to
            // prefix.
            if (keyPrefix.length() < 3)
            {
                continue;
            }

            // The prefix test compares only the first two characters and ignores case, so key
            // "AB7" matches prefix "ab".
            keyPrefix = keyPrefix.substring(0,2).toLowerCase();

            if (keyPrefix.equalsIgnoreCase(prefix))
            {
                int id = TmUtils.pars(z.get(0),-1);
                if (id > res)
                {
                    res = id;
                }
            }
        }
        
        return res + "";
    }
        
    /**
     * Returns only the new file name, not its path, or "" on any failure. The extension is the
     * text after the last dot: "a.tar.gz" gives "<uuid>.gz", and a name without a dot, like
     * "photo", becomes "<uuid>.photo".
     */
    public static String copyImage(Controller controller, String fullPath)
    {
        File f = new File(fullPath);
        String fileName = f.getName();
        String[] ar = fileName.split("\\.");
        String ext = ar[ar.length-1];
        String uuid = TmUUID.getUUID();
        String newFileName = uuid + "." + ext;
        try {
            String imageDir = controller.getImageVerz();

            File fImageDir = new File(imageDir);
            // Creates the image directory when it is absent, so the first copy into a new setup
            // does not fail.
            fImageDir.mkdirs();

            String newName = fImageDir + File.separator + newFileName;
            FileChannel sourceChannel = new FileInputStream(new File(fullPath)).getChannel();
            FileChannel destinationChannel = null;
            try
            {
                destinationChannel = new FileOutputStream(new File(newName)).getChannel();
                sourceChannel.transferTo(0, sourceChannel.size(),destinationChannel);
            }
            finally
            {
                if (sourceChannel != null)
                        sourceChannel.close();
                if (destinationChannel != null)
                        destinationChannel.close();
            }
        } catch (Exception e) {
            // A failed copy returns no name, so the caller keeps no image that does not exist.
            return "";
        }
        return newFileName;
    }

    /**
     * Sends the rating and author fields as query parameters r, l, bew, kom, ai, an, as, ar and
     * ab. It returns the ID text from the reply, or null when the reply or the ID is missing.
     */
    public static String sendComment(RatingEditPanel ratingEditPanel)
    {
        String result = null;
        String serverUrl = System.getProperty("reze.http.verz", "https://recipes.example/web-services/");

        try
        {
            String request = serverUrl + "/rezepte_komment_anlegen.php?" +
                URLEncoder.encode("r", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getRecipeId(), "UTF-8") + "&" +
                URLEncoder.encode("l", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getRecipeLanguage(), "UTF-8") + "&" +
                URLEncoder.encode("bew", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getRatingValue(), "UTF-8") + "&" +
                URLEncoder.encode("kom", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getComment(), "UTF-8") + "&" +
                URLEncoder.encode("ai", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getAuthorId(), "UTF-8") + "&" +
                URLEncoder.encode("an", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getAuthorName(), "UTF-8") + "&" +
                URLEncoder.encode("as", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getAuthorCity(), "UTF-8") + "&" +
                URLEncoder.encode("ar", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getAuthorRegistered(), "UTF-8") + "&" +
                URLEncoder.encode("ab", "UTF-8") + "=" + 
                URLEncoder.encode(ratingEditPanel.getAuthorImage(), "UTF-8") + "&";

            URL url = new URL(request);
            URLConnection yc = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream(),"UTF-8"));
            String inputLine;

            StringBuilder sb = new StringBuilder();
            try
            {
                // Lines are joined without separators, so tags split across lines still match, but
                // line breaks are lost from the content.
                while ((inputLine = in.readLine()) != null)
                {
                    System.out.println("inputLine:"+inputLine);
                    sb.append(inputLine);
                }
            }
            finally
            {
                in.close();
            }

            inputLine = sb.toString();
            inputLine = extractTagContent(inputLine,"TMFILE");

            if (inputLine.isEmpty())
            {
                return null;
            }

            result = extractTagContent(inputLine,"ID");
            if (result.isEmpty())
            {
                return null;
            }

            // Any ID that TmUtils.pars maps to -1 is treated as a failed request, just like a
            // missing ID.
            if (TmUtils.pars(result,-1) == -1)
            {
                return null;
            }
        }
        catch (Exception e)
        {
            // After an exception the method returns whatever result holds, which is null when the
            // failure came before the ID was extracted.
            System.out.println("kommentAnlegen error: "+e.toString());
        }

        return result;
    }

    /**
     * Follows the same request and reply pattern as sendComment, with parameters n, s, m and p. It
     * returns the new profile ID text or null.
     */
    public static String createProfile(ProfileDialog dialog)
    {
        String result = null;
        String serverUrl = System.getProperty("reze.http.verz", "https://recipes.example/web-services/");

        try
        {
            String request = serverUrl + "/rezepte_profil_anlegen.php?" +
                URLEncoder.encode("n", "UTF-8") + "=" + 
                URLEncoder.encode(dialog.getDisplayName(), "UTF-8") + "&" +
                URLEncoder.encode("s", "UTF-8") + "=" + 
                URLEncoder.encode(dialog.getCity(), "UTF-8") + "&" +
                URLEncoder.encode("m", "UTF-8") + "=" + 
                URLEncoder.encode(dialog.getEmail(), "UTF-8") + "&" +
                URLEncoder.encode("p", "UTF-8") + "=" + 
                URLEncoder.encode(dialog.getPasswordHash(), "UTF-8") + "&";

            URL url = new URL(request);
            URLConnection yc = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream(),"UTF-8"));
            String inputLine;

            StringBuilder sb = new StringBuilder();
            try
            {
                while ((inputLine = in.readLine()) != null)
                {
                    System.out.println("inputLine:"+inputLine);
                    sb.append(inputLine);
                }
            }
            finally
            {
                in.close();
            }

            inputLine = sb.toString();
            inputLine = extractTagContent(inputLine,"TMFILE");

            if (inputLine.isEmpty())
            {
                return null;
            }

            result = extractTagContent(inputLine,"ID");
            if (result.isEmpty())
            {
                return null;
            }

            if (TmUtils.pars(result,-1) == -1)
            {
                return null;
            }
        }
        catch (Exception e)
        {
            System.out.println("profilAnlegen error: "+e.toString());
        }

        return result;
    }

    /**
     * A fresh instance per call keeps each upload's status separate. The result is 0 for success
     * or 1 for a caught failure.
     */
    public static int uploadRecipe(Controller controller, String verz, String fileName,String remoteDir)
    {
        RecipeWebClient client = new RecipeWebClient();

        System.out.println("Upload: "+verz);
        client.doUpload(controller,verz, fileName,remoteDir);
        return client.getStatus();
    }
        
    /**
     * The server address comes from the controller setting reze.http.verz, not from the system
     * property used by the other requests. The file is read from verz + fileName as written, so
     * verz must end with a separator.
     */
    public void doUpload(Controller controller, String verz, String fileName,String remoteDir)
    {
        OutputStream os = null;
        InputStream is = null;
        try 
        {
            String serverUrl = controller.getDBEinstellung("reze.http.verz");
            URL url = new URL(serverUrl + "rezepte_add_rezept.php?v="+remoteDir);
            System.out.println("url:"+url);

            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);

            InputStream fis = new FileInputStream(verz + fileName);

            // read the image into a byte array of the available size
            byte[] bytesM = new byte[fis.available()];
            fis.read(bytesM);
            fis.close();

            // define our data
            String sampleData = "";
            String lineEnd = "\r\n";
            String outText = "-----------------------------4664151417711";
            // Each delimiter line must be "--" plus the boundary named in the Content-Type header,
            // and the closing line adds a trailing "--".
            sampleData += outText+"\r\n";
            sampleData += "Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"" + 
                fileName + "\"\r\n";
            sampleData += "Content-Type: image/jpeg\r\n";
            sampleData += lineEnd;
            String sampleDataHinten = "";
            sampleDataHinten += lineEnd + outText + "--" + lineEnd;

            connection.setRequestProperty("Content-Type", 
                "multipart/form-data; boundary=---------------------------4664151417711");

            // calculate the total size including image
            int totalSize = sampleData.length() + sampleDataHinten.length() + bytesM.length;
            // The header lengths are counted in chars, which equals their byte count only while
            // fileName and the headers contain single-byte characters.
            connection.setRequestProperty("Content-Length", String.valueOf(totalSize) );

            // open the output stream 
            System.out.println("open os");
            os = connection.getOutputStream();

            // write data to the console
            System.out.println(sampleData);

            // write first line
            os.write(sampleData.getBytes());

            // now write the bytes of the image out
            int row = 1024;

            int written = 0;
            // Sends the file in 1024-byte slices and shrinks the last slice to what remains. For
            // 2500 bytes it writes 1024, 1024, then 452. An empty file causes one zero-length
            // write and then the loop stops.
            do 
            {
                System.out.println("write:"+written);
                if(written + row > bytesM.length)
                {
                    row = bytesM.length - written;
                }
                os.write(bytesM, written, row);
                written += row;

            } while(written < bytesM.length);

            System.out.println("written:"+written);
            // last line
            System.out.println(sampleDataHinten);
            os.write(sampleDataHinten.getBytes());

            // flush output stream
            os.flush();

            // get inputstream
            System.out.println("open is");
            is = connection.getInputStream();

            // read answer from server
            byte[] data = new byte[512];
            int read = 0;

            // Reading the reply until read returns -1 completes the exchange and logs the server's
            // answer. For an HTTP error status, getInputStream throws and status becomes 1.
            for(; ;)
            {
                System.out.println("READ");
                read = is.read(data);

                if (read > 0)
                {
                    System.out.println(new String(data,0,read));
                }

                if (read <= 0) 
                {
                   break;
                }
            }

            status = 0;
            System.out.println("DONE");
        }
        catch(Exception ex)
        {
            status = 1;
            ex.printStackTrace();
        }
        finally
        {
            System.out.println("Close connection");
            // Either stream can still be null when the failure came early; the empty catches
            // absorb that so that both closes are attempted.
            try { os.close(); } catch (Exception e) {}
            try { is.close(); } catch (Exception e) {}
        }
    }

    /**
     * Returns -1 if doUpload has not run on this instance yet.
     */
    public int getStatus()
    {
        return status;
    }
}
