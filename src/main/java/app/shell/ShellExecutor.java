/*
 * Runs one command through a child sh process and returns its text output. runCommand writes the
 * command, prefixed with an LD_LIBRARY_PATH assignment, to the shell's stdin, followed by an exit
 * line. It then drains stdout and then stderr, and waits for the exit status. Streams are closed
 * and the process destroyed in a finally block before the exit status picks which captured text is
 * returned.
 */
package app.shell;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import java.nio.charset.StandardCharsets;

public final class ShellExecutor {

    public static final ShellExecutor INSTANCE = new ShellExecutor();

    // Runs the command in "sh"; returns stdout when the exit status is 0, otherwise stderr.
    public static final String runCommand(String command) {
        Process process = null;
        DataOutputStream stdin = null;
        BufferedReader outReader = null;
        BufferedReader errReader = null;
        String result = null;
        int status = -1;
        StringBuilder res = null;
        StringBuilder err = null;
        // The assignment applies only to this command line; "ls /", for example, is sent as
        // LD_LIBRARY_PATH=/vendor/lib*:/system/lib* ls /.
        String[] commands = {"LD_LIBRARY_PATH=/vendor/lib*:/system/lib* " + command};
        try {
            process = Runtime.getRuntime().exec("sh");
            stdin = new DataOutputStream(process.getOutputStream());
            for (String line : commands) {
                if (line == null) {
                    continue;
                }
                byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
                stdin.write(bytes);
                stdin.writeBytes("\n");
                stdin.flush();
            }
            // exit ends the shell after the command, so the readers below reach end of stream
            // instead of waiting for more input.
            stdin.writeBytes("exit\n");
            stdin.flush();
            res = new StringBuilder();
            err = new StringBuilder();
            outReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String outLine;
            // readLine drops line terminators, so lines are joined with no separator: output lines
            // a and b come back as ab.
            while ((outLine = outReader.readLine()) != null)
                res.append(outLine);
            String errLine;
            while ((errLine = errReader.readLine()) != null)
                err.append(errLine);
            // wait only after reading: a child whose output fills the pipe blocks until it is read
            status = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stdin != null)
                    stdin.close();
                if (outReader != null)
                    outReader.close();
                if (errReader != null)
                    errReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null)
                process.destroy();
        }
        // status stays -1 if an exception occurred, and then the error text, possibly partial, is
        // returned. If the exception came before the builders were created, null is returned.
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
