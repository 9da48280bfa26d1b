// Plain stand-in for the host application server's psdi.jsp.common.CommonActions: only the members the add-on calls.
package psdi.jsp.common;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import psdi.jsp.beans.MboSetBean;
import psdi.jsp.util.SAContext;
import psdi.jsp.util.Util;
import psdi.mbo.MboRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class CommonActions
{
	public static boolean initializeapplication(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		return true;
	}

	/** Changes the status of the current record, or of the selected rows when the request says set=true, and saves. */
	public static boolean commonchangestatus(PageContext ctx, String status) throws RemoteException, IOException,
			ServletException
	{
		HttpServletRequest request = (HttpServletRequest) ctx.getRequest();
		boolean onSet = "true".equals(request.getParameter("set"));
		MboSetBean bean = (MboSetBean) SAContext.get(request).getValue(onSet ? "set" : "rec");
		try
		{
			List<MboRemote> rows = new ArrayList<>();
			if (onSet)
			{
				for (int row : bean.getSelection())
				{
					rows.add(bean.getMboSet().getMbo(row));
				}
			}
			else
			{
				rows.add(bean.getMbo());
			}
			Date now = MXServer.getMXServer().getDate();
			for (MboRemote mbo : rows)
			{
				((StatefulMboRemote) mbo).changeStatus(status, now, "");
			}
			bean.save();
			return true;
		}
		catch (MXException e)
		{
			Util.showMessageDialog(ctx, e);
			return false;
		}
	}
}
