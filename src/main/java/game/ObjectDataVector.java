/*
 * Keeps ObjectData records in a Vector and reads single fields of the record at a given index, so
 * callers address objects by position.
 */
package game;

import java.util.Vector;

public class ObjectDataVector extends Vector
{
	public ObjectDataVector()
	  {
		// Starts with room for 100 entries and grows by 5 when full.
		super (100,5);
	  }

  public void add(ObjectData Obj) {
	addElement(Obj);
  }

  /**
   * An index outside 0..size()-1 makes elementAt throw ArrayIndexOutOfBoundsException.
   */
  public int getObjBobNr(int objnr) {
    return ((ObjectData) elementAt(objnr)).ObjBobNr;
  }

  public String getObjName(int objnr) {
    return ((ObjectData) elementAt(objnr)).ObjName;
  }

  public int getObjRaumNr(int objnr) {
    return ((ObjectData) elementAt(objnr)).ObjinRoom;
  }

  public int getObjXpos(int objnr) {
    return ((ObjectData) elementAt(objnr)).ObjXpos;
  }

  public int getObjYpos(int objnr) {
    return ((ObjectData) elementAt(objnr)).ObjYpos;
  }
}
