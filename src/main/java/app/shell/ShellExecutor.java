package app.shell;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import kotlin.text.Charsets;

public final class ShellExecutor {

    public static final ShellExecutor INSTANCE = new ShellExecutor();

    // Runs the command in "sh"; returns stdout when the exit status is 0, otherwise stderr.
    public static final String runCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        BufferedReader bis = null;
        BufferedReader bes = null;
        String result = null;
        int status = -1;
        StringBuilder res = null;
        StringBuilder err = null;
        String[] environment = {"LD_LIBRARY_PATH=/vendor/lib*:/system/lib* " + command};
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String tmp : environment) {
                if (tmp == null) {
                    continue;
                }
                byte[] bytes = tmp.getBytes(Charsets.UTF_8);
                os.write(bytes);
                os.writeBytes("\n");
                os.flush();
            }
            os.writeBytes("exit\n");
            os.flush();
            res = new StringBuilder();
            err = new StringBuilder();
            bis = new BufferedReader(new InputStreamReader(process.getInputStream()));
            bes = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String res_buf;
            while ((res_buf = bis.readLine()) != null)
                res.append(res_buf);
            String err_buf;
            while ((err_buf = bes.readLine()) != null)
                err.append(err_buf);
            // wait only after reading: a child whose output fills the pipe blocks until it is read
            status = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();
                if (bis != null)
                    bis.close();
                if (bes != null)
                    bes.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null)
                process.destroy();
        }
        if (status == 0) {
            if (res != null) {
                result = res.toString();
            }
        } else {
            if (err != null) {
                result = err.toString();
            }
        }
        return result;
    }
}
