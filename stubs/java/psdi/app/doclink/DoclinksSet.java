// Plain stand-in for the host application server's psdi.app.doclink.DoclinksSet: only the members the add-on calls.
package psdi.app.doclink;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.custom.CustomMbo;
import psdi.util.MXException;

/**
 * Set of attachments (object DOCLINKS).
 */
public class DoclinksSet extends MboSet
{
	public DoclinksSet(MboServerInterface ms)
		throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms)
		throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}
}
