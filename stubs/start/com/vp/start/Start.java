/*
 * The start: runs the game under Robolectric as a player would, with the player's commands.
 */
package com.vp.start;

import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game as a player would, under Robolectric, with the game server stand-in
 * on this machine when nothing listens on its port yet. One command a line on standard input:
 * tap X Y, type ID TEXT, back, ok, cancel, pause, resume, ring, hangup, wait N (frames, each
 * taking real time); it ends at the end of input.
 */
@RunWith(RobolectricTestRunner.class)
public final class Start
{
	public static final int PORT = 9000;

	public static void main(String[] args) throws IOException
	{
		GameServer server = null;
		try (Socket probe = new Socket("127.0.0.1", PORT))
		{
			// something listens already
		}
		catch (IOException e)
		{
			server = new GameServer(PORT);
			server.start();
		}
		Result result = JUnitCore.runClasses(Start.class);
		if (server != null)
			server.stop();
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws IOException
	{
		Device device = new Device(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			String[] word = line.trim().split("\\s+", 3);
			switch (word[0])
			{
				case "tap":
					device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
					break;
				case "type":
					device.type(word[1], word.length > 2 ? word[2] : "");
					break;
				case "back":
					device.back();
					break;
				case "ok":
					device.press(DialogInterface.BUTTON_POSITIVE);
					break;
				case "cancel":
					device.press(DialogInterface.BUTTON_NEGATIVE);
					break;
				case "pause":
					device.pause();
					break;
				case "resume":
					device.resume();
					break;
				case "ring":
					device.call(TelephonyManager.CALL_STATE_RINGING);
					break;
				case "hangup":
					device.call(TelephonyManager.CALL_STATE_IDLE);
					break;
				case "wait":
					for (int i = Integer.parseInt(word[1]); i > 0; i--)
					{
						device.frame();
						Device.sleep(Device.FRAME_MILLIS);
					}
					break;
				default:
					if (!word[0].isEmpty())
						System.out.println("unknown command " + word[0]);
			}
		}
	}
}
