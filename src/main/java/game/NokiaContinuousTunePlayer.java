package game;

import com.nokia.mid.sound.Sound;

/*
 *
 * Diese Klasse hier ist für die nokia zuständig.
 * Klasse NokiaContinuousTunePlayer ist eine Implementierung einer ContinuousTunePlayer Klasse
 * für das Nokia Developer Plattform. Sie bietet Funktionalitäten, Melodien
 * zu spielen und diese interaktiv zu kontrollieren (zu pausieren, fortsetzen, Melodie zu ändern).
 *
 * Die Klasse verwendet eine Sound-Implementierung spezifisch für Nokia Geräte.
 */

class NokiaContinuousTunePlayer extends ContinuousTunePlayer
{
    /**
     * This is volatile so that resume's change is seen at once by other threads. pause and
     * playContinuously share the lock, so no tune starts after a pause.
     */
    private volatile boolean isPaused = false;
    private Sound sound = null;
    private byte[] music = null;

    protected NokiaContinuousTunePlayer()
    {
        // If the default tune fails to convert, music stays null and playContinuously does nothing
        // until setTune succeeds.
        try {
            // Initialisieren Sie die Musik mit einer Standardmelodie
            music = convertHexToBinary("024A3A804020242800");
        } catch (Exception e) {
            music = null;
        }
    }

    synchronized void pause()
    {
        //Wichtig: Setzt den Status auf pausiert
        this.isPaused = true;
        // sound stays null until playContinuously has run once, so pausing before that only sets
        // the flag.
        if (sound != null)
        {
            sound.stop();
        }
    }

    void resume()
    {
        // Wichtig: Setzt den Status auf aktiv wieder und lässt den sound weiterspielen
        synchronized (this)
        {
            this.isPaused = false;
        }
        if (sound != null)
        {
            // A loop count of 1 plays the tune a single time.
            sound.play(1);
        }
    }

    synchronized void playContinuously()
    {
        //Wichtig: Spielt die Melodie, wenn sie nicht pausiert ist


        if (!isPaused && music != null)
        {
            try
            {
                // The Sound object is created once. Later calls stop it and load the current music
                // into it.
                if (sound == null)
                {
                    // Initialisieren des Sounds
                    sound = new Sound(music, Sound.FORMAT_TONE);
                } else
                {
                    // Wiederverwendung des Sound-Objekts
                    sound.stop();
                    sound.init(music, Sound.FORMAT_TONE);
                }

                //  Starten des Sounds
                sound.play(1);
            } catch (Exception e) {
                 System.err.println("  > Probleme beim SOUNDINIT / " + e);
            }
        }
    }

    /**
     * Takes two hex digits per byte, so "0AFF" gives {10, -1}. An odd length throws before
     * anything is parsed.
     */
    private static byte[] convertHexToBinary(String hexData) throws Exception
    {
        if (hexData.length() % 2 != 0)
        {
            throw new Exception("Must be an even number of hex digits");
        } else
        {
            byte[] binaryData = new byte[hexData.length() / 2];

            for (int i = 0; i < binaryData.length; ++i)
            {
                String byteStr = hexData.substring(i * 2, i * 2 + 2);
                // Integer.parseInt accepts a leading minus, so a pair like "-1" would otherwise
                // parse.
                if (byteStr.charAt(0) == '-')
                {
                    throw new Exception("Invalid hex digit: -");
                }

                int value;

                try
                {
                    value = Integer.parseInt(byteStr, 16);
                } catch (NumberFormatException e)
                {
                    throw new Exception("Invalid hex digits: " + byteStr);
                }

                // Values from 128 to 255 wrap to negative bytes, so "FF" becomes -1.
                binaryData[i] = (byte) value;
            }

            return binaryData;
        }
    }

    /**
     * The tune is replaced only if the whole string converts. The new tune is heard on the next
     * playContinuously.
     */
    void setTune(String string) throws Exception
    {
        music = convertHexToBinary(string);
    }


}
