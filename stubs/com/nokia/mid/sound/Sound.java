/*
 * Stand-in for the phone's com.nokia.mid.sound.Sound, which no registry serves. It has no audio:
 * it keeps the tune it was given and prints one line when it plays, so a run shows which tune
 * was started.
 */
package com.nokia.mid.sound;

public class Sound
{
  public static final int FORMAT_TONE = 1;

  private byte[] data;

  public Sound(byte[] data, int type)
  {
    init(data, type);
  }

  public void init(byte[] data, int type)
  {
    this.data = data;
  }

  public void play(int loop)
  {
    System.out.println("Sound: playing " + data.length + " bytes, " + loop + " time(s)");
  }

  public void stop()
  {
  }
}
