package game;

import java.util.Vector;

public class ObjectDataVector extends Vector
{
	public ObjectDataVector()
	  {
		// Starts with room for 100 objects and grows by 5 at a time.
		super (100,5);
	  }

  public void add(ObjectData Obj) {
	addElement(Obj);
  }

  /**
   * objnr is the position in the vector. A bad index or an element that is not an ObjectData
   * throws.
   */
  public int getObjBobNr(int objnr) {
    int BobNr = ((ObjectData) elementAt(objnr)).ObjBobNr;
    return BobNr;
  }

  public String getObjName(int objnr) {
    String ObjName = ((ObjectData) elementAt(objnr)).ObjName;
    return ObjName;
  }

  public int getObjRaumNr(int objnr) {
    int ObjRaumNr = ((ObjectData) elementAt(objnr)).ObjinRoom;
    return ObjRaumNr;
  }

  public int getObjXpos(int objnr) {
    int ObjXpos = ((ObjectData) elementAt(objnr)).ObjXpos;
    return ObjXpos;
  }

  public int getObjYpos(int objnr) {
    int ObjYpos = ((ObjectData) elementAt(objnr)).ObjYpos;
    return ObjYpos;
  }
}
