package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.plusc.app.workorder.PlusCWO;
import psdi.util.MXException;

/**
 * Point of a work order data sheet (PLUSCWODSPOINT). The fields copied from the data sheet
 * template are read only unless the point was added on the work order (ISADDED); the as-found and
 * as-left entries are read only when the work order does not allow editing them.
 */
public class PlusCWODSPoint extends Mbo
{

  public PlusCWODSPoint(MboSet ms) throws MXException, RemoteException
  {
    super(ms);
  }

  public void init() throws MXException
  {
    super.init();
    try
    {
      // Same rule as PlusCWODSInstr: a row being added skips the locking.
      if (!this.toBeAdded())
      {
        setReadOnlyFields();
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * A new point counts as added on the work order; copyDSPlansToWO resets this for template
   * points.
   */
  public void add() throws MXException, RemoteException
  {
    super.add();
    // Unlike PlusCWODSInstr.add, the owner is not consulted here.
    this.setValue("isadded", true, 11L);
  }

  public void setReadOnlyFields() throws MXException, RemoteException
  {
    // Template points lock their copied fields. The as-found and as-left check below runs for
    // every point, added or not.
    if (!this.getBoolean("isadded"))
    {
      // Fields copied from the template (see PlusCWO.copyDSPlansToWO)
      this.setFieldFlag(new String[] { "DSPLANNUM", "INPUTPERCENT", "INPUTVALUE", "INSTRSEQ", "OUTPUTVALUE",
          "PLANTYPE", "POINT", "POINTDESCRIPTION", "RON1LOWER", "RON1UPPER", "SETPOINTACTION",
          "SETPOINTVALUE", "DIRECTION" }, 7L, true);
    }

    // As in PlusCWODS.setReadOnlyFields: only the owning work order can allow the entries.
    MboRemote wo = getMyWOOwner();
    // With no work order above the point, the entries are locked as well.
    if (wo == null || !((PlusCWO) wo).canEditAsFoundAsLeftFields())
    {
      this.setFieldFlag(new String[] { "ASFOUNDINPUT", "ASFOUNDOUTPUT", "ASFOUNDSETPOINT", "ASLEFTINPUT",
          "ASLEFTOUTPUT", "ASLEFTSETPOINT" }, 7L, true);
    }
  }

  /**
   * The work order above the point (through its data sheet, and its instrument), or null.
   */
  private MboRemote getMyWOOwner() throws MXException, RemoteException
  {
    MboRemote result = this.getOwner();
    // The match is on object name, ignoring case, not on class. The result is null when the owner
    // chain ends without a WORKORDER.
    while (result != null && !result.getName().equalsIgnoreCase("WORKORDER"))
    {
      result = result.getOwner();
    }
    return result;
  }
}
