/*
 * Runs the interactive console inside a Robolectric test so the app gets a simulated device. It
 * launches the app through StartDevice and lets it run for 3.5 seconds. It then loops over input
 * lines, running each as a command and printing the result and the screen. "quit" or "exit" ends
 * the loop, as does the end of input. A command that throws is printed with a leading "!" and the
 * session carries on.
 */
package com.velronia.chat;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The console's session inside Robolectric: launches the launcher activity, prints the screen, then
 * reads commands from standard input until "quit" or its end. Run by {@link StartConsole} only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartConsoleSession {

    private static final String HELP = "commands: tap <id|text> | longtap <id|text> | type <id> <text> | swipe [left|right]"
            + " | refresh | back | show | pick <file> | peer message <from> <text> | peer call <from> <audio|video>"
            + " | peer help (the other side's commands) | wait <ms> | quit";

    @Test
    public void session() throws Exception {
        StartDevice device = new StartDevice();
        device.launch();
        // The first screens and network replies get 3.5 seconds before the first screen is
        // printed.
        device.settle(3500);
        System.out.println(HELP);
        System.out.println(device.screen());
        // Input is read as UTF-8 so non-ASCII text typed for type commands arrives intact.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            // Blank lines skip the command and only show the prompt again.
            if (!line.isEmpty()) {
                try {
                    System.out.println(device.command(line));
                } catch (RuntimeException e) {
                    // A failing command is printed and the screen is still shown, so the user sees
                    // the current state.
                    System.out.println("! " + e);
                }
                System.out.println(device.screen());
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
