/*
 * Reads the bundled app_black_list asset as UTF-8 text and returns it as a list of trimmed lines.
 * It also exposes a static blackList set and a volatile loaded flag.
 */
package app.vpn.traffic;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppBlackList {
    public static volatile boolean loaded = false;

    public static List<String> loadBlackList(Context context) {
        ArrayList<String> blackList = new ArrayList<>();
        try (InputStream inputStream = context.getAssets().open("app_black_list");
             ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[10240];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Splitting on newline and then trimming removes the carriage returns of CRLF files.
            // Blank lines become empty strings and are kept.
            for (String line : new String(baos.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
                blackList.add(line.trim());
            }
        } catch (IOException e) {
            // Lines are added only after the whole asset is buffered, so a failed open or read
            // returns an empty list.
            e.printStackTrace();
        }
        return blackList;
    }

    public static final Set<String> blackList = new HashSet<>();
}
