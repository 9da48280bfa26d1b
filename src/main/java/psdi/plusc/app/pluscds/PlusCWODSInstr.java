package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Instrument of a work order data sheet (PLUSCWODSINSTR). The fields copied from the data sheet
 * template are read only unless the instrument was added on the work order (ISADDED).
 */
public class PlusCWODSInstr extends Mbo
{

  public PlusCWODSInstr(MboSet ms) throws MXException, RemoteException
  {
    super(ms);
  }

  public void init() throws MXException
  {
    super.init();
    try
    {
      // Only rows read from the database are locked here. A new row gets isadded in add(), after
      // this runs.
      if (!this.toBeAdded())
      {
        setReadOnlyFields();
      }
    }
    catch (RemoteException e)
    {
      // init cannot throw RemoteException, so it is printed and init completes without the flags.
      e.printStackTrace();
    }
  }

  /**
   * An instrument added while its data sheet is being filled from a template comes from the
   * template; any other new instrument is added on the work order.
   */
  public void add() throws MXException, RemoteException
  {
    super.add();
    MboRemote ds = getOwner();
    // isadded is false only under a PlusCWODS that is filling from a template. Any other owner, or
    // a null owner, makes it true.
    this.setValue("isadded", !(ds instanceof PlusCWODS && ((PlusCWODS) ds).isAddingToWO()), 11L);
  }

  /**
   * Lock the fields copied from the template (see PlusCWO.copyDSPlansToWO)
   */
  public void setReadOnlyFields() throws MXException, RemoteException
  {
    // Instruments added on the work order stay fully editable.
    if (this.getBoolean("isadded"))
    {
      return;
    }

    // Covers the ranges, precisions, the four tolerance bands and their sum settings. The
    // readings, which sit on the points, are not listed.
    this.setFieldFlag(new String[] { "ALLOWPOINTINSERTS", "DESCRIPTION", "DSPLANNUM", "INPUTPRECISION",
        "INSTRCALRANGEEU", "INSTRCALRANGEFROM", "INSTRCALRANGETO", "INSTROUTRANGEEU", "INSTROUTRANGEFROM",
        "INSTROUTRANGETO", "INSTRSEQ", "NOADJMADECHOICE", "OUTPUTPRECISION", "PLANTYPE", "PROCESSEU",
        "PROCESSEUFACTOR", "RON1LOWERVALUE", "RON1TYPE", "RON1UPPERVALUE", "TOL1LOWERVALUE", "TOL1TYPE",
        "TOL1UPPERVALUE", "TOL1STATUS", "TOL2LOWERVALUE", "TOL2TYPE", "TOL2UPPERVALUE", "TOL2STATUS",
        "TOL3LOWERVALUE", "TOL3TYPE", "TOL3UPPERVALUE", "TOL3STATUS", "TOL4LOWERVALUE", "TOL4TYPE",
        "TOL4UPPERVALUE", "TOL4STATUS", "CLIPLIMITS", "ASSETFUNCTION", "SQUAREROOT", "TOL1SUMEU",
        "TOL2SUMEU", "TOL3SUMEU", "TOL4SUMEU", "TOL1SUMSPAN", "TOL2SUMSPAN", "TOL3SUMSPAN", "TOL4SUMSPAN",
        "TOL1SUMURV", "TOL2SUMURV", "TOL3SUMURV", "TOL4SUMURV", "TOL1SUMREAD", "TOL2SUMREAD",
        "TOL3SUMREAD", "TOL4SUMREAD", "TOL1SUMDIRECTION", "TOL2SUMDIRECTION", "TOL3SUMDIRECTION",
        "TOL4SUMDIRECTION", "TOL1NOADJLIMIT", "TOL2NOADJLIMIT", "TOL3NOADJLIMIT", "TOL4NOADJLIMIT" }, 7L,
        true);
  }

  /**
   * Deleting an instrument deletes its points; undelete restores them.
   */
  public void delete(long accessModifier) throws MXException, RemoteException
  {
    super.delete(accessModifier);
    // Points follow the instrument with the same access modifier, so a delete the instrument
    // allows is applied to its points too.
    this.getMboSet(PlusCWODSSetRemote.PLUSCWODSINSTRPOINTS).deleteAll(accessModifier);
  }

  public void undelete() throws MXException, RemoteException
  {
    super.undelete();
    // The instrument is restored first, then its points.
    this.getMboSet(PlusCWODSSetRemote.PLUSCWODSINSTRPOINTS).undeleteAll();
  }
}
