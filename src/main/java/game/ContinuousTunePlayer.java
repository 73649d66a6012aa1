package game;

/**
 * The plain tune player, used where the phone has no Nokia sound class. It has no sound API to
 * play on, so it plays nothing; NokiaContinuousTunePlayer extends it with real playback.
 */
class ContinuousTunePlayer
{
  void setTune(String string) throws Exception
  {
  }

  void playContinuously()
  {
  }

  void pause()
  {
  }

  void resume()
  {
  }
}
