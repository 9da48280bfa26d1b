package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Set of work order data sheet instruments; every row is a PlusCWODSInstr.
 */
public class PlusCWODSInstrSet extends MboSet
{

  public PlusCWODSInstrSet(MboServerInterface ms) throws MXException, RemoteException
  {
    super(ms);
  }

  /**
   * Fetched and added rows alike are PlusCWODSInstr, so the init and add rules above apply to all
   * of them.
   */
  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
  {
    return new PlusCWODSInstr(ms);
  }
}
