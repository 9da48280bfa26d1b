/*
 * Creates the PLUSCWODS set and its PlusCWODS records. It blocks adding a data sheet under a work
 * order that is not editable or that has neither an asset nor a location, and reads the
 * PLUSCLOCALE variable.
 */
package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusc.app.workorder.PlusCWO;
import psdi.server.MaxVarServiceRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class PlusCWODSSet extends MboSet implements PlusCWODSSetRemote
{
  public PlusCWODSSet(MboServerInterface ms) throws MXException, RemoteException
  {
    super(ms);
  }

  public String getName()
  {
    return "PLUSCWODS";
  }

  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
  {
    return new PlusCWODS(ms);
  }

  /**
   * Checks apply only when the owner is named WORKORDER. A RemoteException is wrapped in an
   * MXSystemException, because canAdd declares only MXException.
   */
  public void canAdd() throws MXException
  {

    super
        .canAdd();

    MboRemote wo = null;
    try
    {
      wo = this.getOwner();
      if (wo != null)
      {
        if (wo.getName().equalsIgnoreCase("WORKORDER"))
        {
          ( (PlusCWO) wo).canEditRelatedSet("PLUSCWODS");
          // error if the work order has neither asset nor location
          if (wo.isNull("eqnum") && wo.isNull("location")) 
					{
						throw (new MXApplicationException("plusdsplan", "DsWOHasNoAssets"));
					}
        }
      }

    }
    catch (RemoteException ex)
    {
      throw new MXSystemException("system", "remote", ex);
    }
  }

  /**
   * Compares the PLUSCLOCALE value with the user's Locale.toString(), ignoring case. For example,
   * "en_us" and "en_US" match, but "en" and "en_US" do not.
   */
  public boolean checkForLocale() throws MXException, RemoteException // true when the user's locale matches PLUSCLOCALE
  {
    MboServerInterface aserver = this.getMboServer();
    MaxVarServiceRemote maxVar = aserver.getMaxVar();
    String globalLocale = maxVar.getString("PLUSCLOCALE",getUserInfo());
    String locale = getUserInfo().getLocale().toString();
    if (!globalLocale.equalsIgnoreCase(locale))
    {
      return false;
    }
    return true;
  }

  public String getPlusCLocale() throws MXException, RemoteException
  {
    MboServerInterface aserver = this.getMboServer();
    MaxVarServiceRemote maxVar = aserver.getMaxVar();
    return maxVar.getString("PLUSCLOCALE",getUserInfo());
  }
}
