// Plain stand-in for the host application server: an in-memory H2 database with the host's dictionary
// (stubs/resources/host-schema.sql) and the add-on's schema (plusc-schema.sql), sets made from the dictionary.
package psdi.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.Translate;
import psdi.security.UserInfo;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MXServer
{
	private static final AtomicInteger instances = new AtomicInteger();
	private static MXServer current;

	private final Connection connection;
	private final Map<String, MboSetInfo> infos = new HashMap<String, MboSetInfo>();
	private final Map<String, MboServerInterface> services = new HashMap<String, MboServerInterface>();
	private final Translate translator = new Translate(this);
	private final MaxVarServiceRemote maxVar = new MaxVarService();

	public MXServer() throws MXException
	{
		try
		{
			// Each instance opens its own in-memory H2 database, named with the counter so that
			// two instances never share data, and DB_CLOSE_DELAY=-1 keeps that database alive
			// while no connection is open.
			connection = DriverManager.getConnection("jdbc:h2:mem:host" + instances.incrementAndGet() + ";DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE");
			runScript("/host-schema.sql");
			runScript("/plusc-schema.sql");
		}
		catch (SQLException | IOException e)
		{
			throw new MXSystemException("system", "dbstart", e);
		}
		// Each new server replaces the static one, so getMXServer answers the most recently built
		// instance, or null before any is built, unlike the host, where it returns the one running
		// server.
		current = this;
	}

	public static MXServer getMXServer()
	{
		return current;
	}

	private void runScript(String resource) throws SQLException, IOException
	{
		try (InputStream in = MXServer.class.getResourceAsStream(resource); Statement st = connection.createStatement())
		{
			String script = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^\\s*--.*$", "");
			for (String sql : script.split(";\\s*(\\r?\\n|$)"))
			{
				if (sql.trim().length() > 0)
				{
					st.execute(sql);
				}
			}
		}
	}

	public Connection getConnection()
	{
		return connection;
	}

	public Date getDate()
	{
		// The date comes from the JVM clock, whereas the host takes it from the database server.
		return new Date();
	}

	public MaxVarServiceRemote getMaxVar()
	{
		return maxVar;
	}

	public Translate getTranslator()
	{
		return translator;
	}

	/** Rows of a query whose values are all bound as parameters. */
	public List<Object[]> query(String sql, Object... params) throws MXException
	{
		try (PreparedStatement ps = connection.prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
			{
				ps.setObject(i + 1, params[i]);
			}
			List<Object[]> rows = new ArrayList<Object[]>();
			try (ResultSet rs = ps.executeQuery())
			{
				int n = rs.getMetaData().getColumnCount();
				while (rs.next())
				{
					Object[] row = new Object[n];
					for (int i = 0; i < n; i++)
					{
						row[i] = rs.getObject(i + 1);
					}
					rows.add(row);
				}
			}
			return rows;
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", new Object[] { sql }, e);
		}
	}

	private Object first(String sql, Object... params) throws MXException
	{
		List<Object[]> rows = query(sql, params);
		return rows.isEmpty() ? null : rows.get(0)[0];
	}

	public String getOrgForSite(String siteId) throws MXException
	{
		return (String) first("select orgid from site where siteid = ?", siteId);
	}

	public long nextUniqueId() throws MXException
	{
		return ((Number) first("select next value for uniqueidseq")).longValue();
	}

	/** Child object and where clause of a relationship, or null. */
	public String[] getRelationship(String parent, String name) throws MXException
	{
		List<Object[]> rows = query("select child, whereclause from relationship where upper(parent) = ? and upper(name) = ?",
				parent.toUpperCase(), name.toUpperCase());
		return rows.isEmpty() ? null : new String[] { (String) rows.get(0)[0], (String) rows.get(0)[1] };
	}

	public synchronized MboSetInfo getMboSetInfo(String objectName) throws MXException
	{
		String object = objectName.toUpperCase();
		MboSetInfo info = infos.get(object);
		if (info != null)
		{
			return info;
		}
		info = new MboSetInfo(object);
		try
		{
			DatabaseMetaData md = connection.getMetaData();
			try (ResultSet rs = md.getColumns(null, null, object, null))
			{
				while (rs.next())
				{
					MboValueInfo vi = new MboValueInfo(rs.getString("COLUMN_NAME"));
					vi.setType(rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE"));
					info.addMboValueInfo(vi);
				}
			}
		}
		catch (SQLException e)
		{
			throw new MXSystemException("system", "sql", e);
		}
		for (Object[] row : query("select attributename, classname, title from fieldclass where upper(objectname) = ?", object))
		{
			MboValueInfo vi = info.getMboValueInfo((String) row[0]);
			if (vi != null)
			{
				vi.setCustomClassName((String) row[1]);
				vi.setTitle((String) row[2]);
			}
		}
		infos.put(object, info);
		return info;
	}

	private synchronized MboServerInterface getService(String serviceClass) throws Exception
	{
		MboServerInterface service = services.get(serviceClass);
		if (service == null)
		{
			service = (MboServerInterface) Class.forName(serviceClass).getConstructor(MXServer.class).newInstance(this);
			services.put(serviceClass, service);
		}
		return service;
	}

	/** Makes the set of an object from its dictionary class, under its owner and relationship where clause. */
	public MboSet makeMboSet(String objectName, UserInfo userInfo, MboRemote owner, String where) throws MXException
	{
		String object = objectName.toUpperCase();
		List<Object[]> rows = query("select classname, serviceclass from objectclass where upper(objectname) = ?", object);
		String setClass = rows.isEmpty() || rows.get(0)[0] == null ? "psdi.mbo.custom.CustomMboSet" : (String) rows.get(0)[0];
		String serviceClass = rows.isEmpty() || rows.get(0)[1] == null ? AppService.class.getName() : (String) rows.get(0)[1];
		try
		{
			MboServerInterface service = getService(serviceClass);
			MboSet set = (MboSet) Class.forName(setClass).getConstructor(MboServerInterface.class).newInstance(service);
			set.setup(this, object, userInfo, owner, where);
			return set;
		}
		catch (MXException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new MXSystemException("system", "setclass", new Object[] { setClass }, e);
		}
	}

	public MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, java.rmi.RemoteException
	{
		MboSet set = makeMboSet(objectName, userInfo, null, null);
		set.initDataDictionary();
		set.init();
		return set;
	}

	private class MaxVarService implements MaxVarServiceRemote
	{
		public String getString(String varName, UserInfo userInfo) throws MXException
		{
			Object value = first("select varvalue from maxvars where upper(varname) = ? and siteid = ?", varName.toUpperCase(), userInfo.getSite());
			if (value == null)
			{
				value = first("select varvalue from maxvars where upper(varname) = ? and siteid is null", varName.toUpperCase());
			}
			return value == null ? "" : (String) value;
		}

		public boolean getBoolean(String varName, UserInfo userInfo) throws MXException
		{
			String value = getString(varName, userInfo).trim();
			return value.equals("1") || value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("true");
		}

		public int getInt(String varName, UserInfo userInfo) throws MXException
		{
			try
			{
				return Integer.parseInt(getString(varName, userInfo).trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}
	}
}
