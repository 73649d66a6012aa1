/*
 * Plain record of one game object: its ObjBobNr, name, room and x/y position, plus state and
 * action values set later.
 */
package game;

class ObjectData
{
  protected int   ObjBobNr;
  protected String  ObjName;
  protected int   ObjinRoom;
  protected int   ObjXpos;
  protected int   ObjYpos;
  protected int   ObjZustand;
  protected int   ZustandInfo;
  protected int   AktionInfo1;
  protected int   AktionInfo2;
  protected int   AktionInfo3;

  /**
   * Only the first five fields are set here; ObjZustand, ZustandInfo and the three AktionInfo
   * fields stay 0 until assigned directly.
   */
  public ObjectData(int OBobNr, String OName, int ORoom, int Oxpos, int Oypos)
  {
    ObjBobNr  = OBobNr;
    ObjName   = OName;
    ObjinRoom = ORoom;
    ObjXpos   = Oxpos;
    ObjYpos   = Oypos;
  }
}
