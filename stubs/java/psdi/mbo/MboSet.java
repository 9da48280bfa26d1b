// Plain stand-in for the host application server's MboSet: rows of an object loaded lazily from the database,
// under an owner's relationship; where clauses run with every :attr and quoted literal bound as a parameter.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public abstract class MboSet implements MboSetRemote
{
	private static final Pattern KEY_PAIR = Pattern.compile("(\\w+)\\s*=\\s*:(\\w+)(?![\\w.])");
	private static final Pattern LITERAL_PAIR = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'");

	private final MboServerInterface service;
	private MXServer server;
	private String objectName;
	private UserInfo userInfo;
	private MboRemote owner;
	private String relationshipWhere;
	private String userWhere;
	private String orderBy;
	private MboSetInfo info;
	private List<Mbo> rows;
	private int current;
	private long flags;
	private MXException flagReason;

	public MboSet(MboServerInterface ms)
	{
		service = ms;
	}

	/** Called by the server right after the set is made. */
	public void setup(MXServer server, String objectName, UserInfo userInfo, MboRemote owner, String where) throws MXException
	{
		this.server = server;
		this.objectName = objectName;
		this.userInfo = userInfo;
		this.owner = owner;
		this.relationshipWhere = where;
		this.info = server.getMboSetInfo(objectName);
	}

	protected abstract Mbo getMboInstance(MboSet ms) throws MXException, RemoteException;

	public String getName()
	{
		return objectName;
	}

	String getObjectName()
	{
		return objectName;
	}

	String getRelationshipWhere()
	{
		return relationshipWhere;
	}

	public void initDataDictionary()
	{
	}

	public void init() throws MXException, RemoteException
	{
	}

	public MboSetInfo getMboSetInfo()
	{
		return info;
	}

	public MXServer getMXServer()
	{
		return server;
	}

	public MboServerInterface getMboServer()
	{
		return service;
	}

	public Translate getTranslator()
	{
		return server.getTranslator();
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public MboRemote getOwner()
	{
		return owner;
	}

	public void setOrderBy(String orderBy)
	{
		this.orderBy = orderBy;
	}

	public void setWhere(String where)
	{
		userWhere = where;
	}

	public void reset()
	{
		rows = null;
		current = 0;
	}

	/** Value of :attr or :relationship.attr on the owner. */
	private Object ownerValue(String ref) throws MXException, RemoteException
	{
		if (!(owner instanceof Mbo))
		{
			return null;
		}
		Mbo mbo = (Mbo) owner;
		int dot = ref.lastIndexOf('.');
		if (dot > 0)
		{
			mbo = (Mbo) mbo.getMboSet(ref.substring(0, dot)).getMbo(0);
			if (mbo == null)
			{
				return null;
			}
		}
		return mbo.getMboValue(ref.substring(dot + 1)).value;
	}

	/** Turns quoted literals and :attr references into JDBC parameters. */
	private String bind(String where, List<Object> params) throws MXException, RemoteException
	{
		StringBuilder sql = new StringBuilder();
		for (int i = 0; i < where.length(); i++)
		{
			char ch = where.charAt(i);
			if (ch == '\'')
			{
				StringBuilder literal = new StringBuilder();
				for (i++; i < where.length(); i++)
				{
					if (where.charAt(i) == '\'')
					{
						if (i + 1 < where.length() && where.charAt(i + 1) == '\'')
						{
							literal.append('\'');
							i++;
							continue;
						}
						break;
					}
					literal.append(where.charAt(i));
				}
				params.add(literal.toString());
				sql.append('?');
			}
			else if (ch == ':' && i + 1 < where.length() && Character.isLetter(where.charAt(i + 1)))
			{
				int end = i + 1;
				while (end < where.length() && (Character.isLetterOrDigit(where.charAt(end)) || where.charAt(end) == '_' || where.charAt(end) == '.'))
				{
					end++;
				}
				params.add(ownerValue(where.substring(i + 1, end)));
				sql.append('?');
				i = end - 1;
			}
			else
			{
				sql.append(ch);
			}
		}
		return sql.toString();
	}

	private List<Mbo> rows() throws MXException, RemoteException
	{
		if (rows == null)
		{
			List<Object> params = new ArrayList<Object>();
			StringBuilder sql = new StringBuilder("select * from " + objectName + " where 1 = 1");
			for (String where : new String[] { relationshipWhere, userWhere })
			{
				if (where != null && where.trim().length() > 0)
				{
					sql.append(" and (").append(bind(where, params)).append(")");
				}
			}
			if (orderBy != null && orderBy.trim().length() > 0)
			{
				sql.append(" order by ").append(orderBy);
			}
			else if (info.getMboValueInfo(info.getUniqueIdName()) != null)
			{
				sql.append(" order by ").append(info.getUniqueIdName());
			}
			rows = new ArrayList<Mbo>();
			for (Object[] row : server.query(sql.toString(), params.toArray()))
			{
				Mbo mbo = getMboInstance(this);
				int i = 0;
				for (MboValueInfo vi : info.getMboValueInfos())
				{
					if (vi.isPersistent() && i < row.length)
					{
						mbo.getMboValue(vi.getName()).value = row[i++];
					}
				}
				rows.add(mbo);
				mbo.init();
			}
		}
		return rows;
	}

	public MboRemote getMbo(int index) throws MXException, RemoteException
	{
		List<Mbo> list = rows();
		return index >= 0 && index < list.size() ? list.get(index) : null;
	}

	/** The current row: the first one, or the one added last. */
	public MboRemote getMbo()
	{
		try
		{
			return getMbo(current);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public int count() throws MXException, RemoteException
	{
		return rows().size();
	}

	/**
	 * The mode is ignored here and every loaded row is counted, including rows marked for deletion
	 * but not yet saved, whereas the real MboSet counts according to the mode, for instance only
	 * the added rows.
	 */
	public int count(int mode) throws MXException, RemoteException
	{
		return count();
	}

	public boolean isEmpty() throws MXException, RemoteException
	{
		return rows().isEmpty();
	}

	public void setFlag(long flag, boolean on)
	{
		flags = on ? flags | flag : flags & ~flag;
	}

	public void setFlag(long flag, boolean on, MXException reason)
	{
		setFlag(flag, on);
		flagReason = on ? reason : null;
	}

	public boolean isFlagSet(long flag)
	{
		return (flags & flag) != 0;
	}

	/** Refuses when this set, or a row or set above it, is read-only; the nearest one's reason is given. */
	void checkReadOnly() throws MXException
	{
		if (isFlagSet(7L))
		{
			throw flagReason != null ? flagReason : new MXApplicationException("system", "setreadonly", new Object[] { objectName });
		}
		if (owner instanceof Mbo)
		{
			((Mbo) owner).checkReadOnly();
		}
	}

	public void canAdd() throws MXException
	{
	}

	/** Columns that the relationship binds to the owner's values (col = :attr). */
	Map<String, String> getBoundKeys()
	{
		Map<String, String> keys = new LinkedHashMap<String, String>();
		if (relationshipWhere != null && owner != null)
		{
			Matcher m = KEY_PAIR.matcher(relationshipWhere);
			while (m.find())
			{
				keys.put(m.group(1).toUpperCase(), m.group(2));
			}
		}
		return keys;
	}

	/** Hands an owner's changed key on to the new rows that the relationship binds to it. */
	void propagate(String ownerAttr, String value) throws MXException, RemoteException
	{
		for (Map.Entry<String, String> key : getBoundKeys().entrySet())
		{
			for (Mbo mbo : rows == null ? new ArrayList<Mbo>() : new ArrayList<Mbo>(rows))
			{
				if (mbo.toBeAdded() && key.getValue().equalsIgnoreCase(ownerAttr))
				{
					mbo.propagateKeyValue(key.getKey(), value);
				}
			}
		}
	}

	public MboRemote add() throws MXException, RemoteException
	{
		return add(0L);
	}

	/**
	 * Adds a new row at the top of the set and makes it current: unique id, site and organisation, the keys the
	 * relationship binds (through propagateKeyValue), then init() and add().
	 */
	public MboRemote add(long accessModifier) throws MXException, RemoteException
	{
		if ((accessModifier & 2L) == 0)
		{
			checkReadOnly();
		}
		canAdd();
		List<Mbo> list = rows();
		Mbo mbo = getMboInstance(this);
		mbo.added = true;
		String uniqueId = info.getUniqueIdName();
		if (info.getMboValueInfo(uniqueId) != null)
		{
			mbo.getMboValue(uniqueId).value = Long.valueOf(server.nextUniqueId());
		}
		if (info.getMboValueInfo("SITEID") != null)
		{
			boolean fromOwner = owner instanceof Mbo && ((Mbo) owner).hasValue("SITEID");
			String site = fromOwner ? owner.getString("SITEID") : userInfo.getSite();
			mbo.getMboValue("SITEID").value = site;
			if (info.getMboValueInfo("ORGID") != null)
			{
				mbo.getMboValue("ORGID").value = fromOwner && ((Mbo) owner).hasValue("ORGID") ? owner.getString("ORGID") : server.getOrgForSite(site);
			}
		}
		for (Map.Entry<String, String> key : getBoundKeys().entrySet())
		{
			if (info.getMboValueInfo(key.getKey()) != null)
			{
				mbo.propagateKeyValue(key.getKey(), owner.getString(key.getValue()));
			}
		}
		Matcher literal = LITERAL_PAIR.matcher(relationshipWhere == null ? "" : relationshipWhere);
		while (literal.find())
		{
			if (info.getMboValueInfo(literal.group(1)) != null)
			{
				mbo.getMboValue(literal.group(1)).value = literal.group(2);
			}
		}
		list.add(0, mbo);
		current = 0;
		mbo.init();
		mbo.add();
		return mbo;
	}

	public boolean toBeSaved()
	{
		if (rows != null)
		{
			for (Mbo mbo : rows)
			{
				if (mbo.toBeSaved())
				{
					return true;
				}
			}
		}
		return false;
	}

	/** Writes every row and every instantiated related set below it in one transaction. */
	public void save() throws MXException, RemoteException
	{
		Connection c = server.getConnection();
		try
		{
			c.setAutoCommit(false);
			write(c);
			c.commit();
			committed();
		}
		catch (SQLException e)
		{
			rollback(c);
			throw new MXSystemException("system", "sql", e);
		}
		catch (MXException | RemoteException | RuntimeException e)
		{
			rollback(c);
			throw e;
		}
		finally
		{
			try
			{
				c.setAutoCommit(true);
			}
			catch (SQLException e)
			{
				throw new MXSystemException("system", "sql", e);
			}
		}
	}

	private static void rollback(Connection c)
	{
		try
		{
			c.rollback();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	private void write(Connection c) throws MXException, RemoteException, SQLException
	{
		if (rows == null)
		{
			return;
		}
		for (Mbo mbo : new ArrayList<Mbo>(rows))
		{
			if (mbo.toBeSaved())
			{
				mbo.save();
				mbo.write(c);
				for (MboSet related : mbo.getRelatedSets())
				{
					related.write(c);
				}
			}
		}
	}

	private void committed()
	{
		if (rows == null)
		{
			return;
		}
		for (Mbo mbo : new ArrayList<Mbo>(rows))
		{
			if (mbo.deleted)
			{
				rows.remove(mbo);
			}
			mbo.added = false;
			mbo.modified = false;
			for (MboSet related : mbo.getRelatedSets())
			{
				related.committed();
			}
		}
		current = 0;
	}

	public void deleteAll() throws MXException, RemoteException
	{
		deleteAll(0L);
	}

	public void deleteAll(long accessModifier) throws MXException, RemoteException
	{
		for (Mbo mbo : new ArrayList<Mbo>(rows()))
		{
			mbo.delete(accessModifier);
		}
	}

	public void undeleteAll() throws MXException, RemoteException
	{
		for (Mbo mbo : new ArrayList<Mbo>(rows()))
		{
			if (mbo.toBeDeleted())
			{
				mbo.undelete();
			}
		}
	}

	/** Copies each row into the target set. */
	public void copy(MboSetRemote target) throws MXException, RemoteException
	{
		for (Mbo mbo : new ArrayList<Mbo>(rows()))
		{
			mbo.copy(target);
		}
	}

	/** Adds one row per source row, with the source attributes' values under the destination names. */
	public void copy(MboSetRemote source, String[] srcAttrs, String[] dstAttrs) throws MXException, RemoteException
	{
		MboRemote from;
		for (int i = 0; (from = source.getMbo(i)) != null; i++)
		{
			Mbo to = (Mbo) add();
			for (int a = 0; a < srcAttrs.length; a++)
			{
				to.setValueObject(dstAttrs[a], ((Mbo) from).getMboValue(srcAttrs[a]).value, 11L);
			}
		}
	}
}
