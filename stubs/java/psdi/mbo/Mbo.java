// Plain stand-in for the host application server's Mbo: one row of an object, its values, flags and related sets.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import psdi.security.UserInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationWarningException;
import psdi.util.MXException;

public class Mbo implements MboRemote
{
	private final MboSet mboSet;
	private final Map<String, MboValue> values = new LinkedHashMap<String, MboValue>();
	private final Map<String, MboSet> relatedSets = new LinkedHashMap<String, MboSet>();
	private long flags;
	private MXException flagReason;
	boolean added;
	boolean deleted;
	boolean modified;

	public Mbo(MboSet ms)
	{
		mboSet = ms;
		for (MboValueInfo info : ms.getMboSetInfo().getMboValueInfos())
		{
			values.put(info.getName(), new MboValue(this, info));
		}
	}

	/** Hook run when the row is made, loaded or added. */
	public void init() throws MXException
	{
	}

	/** Hook run when the row is added, after init(). */
	public void add() throws MXException, RemoteException
	{
	}

	/** Hook run before the row is written. */
	public void save() throws MXException, RemoteException
	{
	}

	public void canDelete() throws MXException, RemoteException
	{
	}

	java.util.Locale userLocale()
	{
		return mboSet.getUserInfo().getLocale();
	}

	public MboValue getMboValue(String attr) throws MXException
	{
		MboValue mv = values.get(attr.toUpperCase());
		if (mv == null)
		{
			throw new MXApplicationException("system", "noattribute", new Object[] { getName(), attr });
		}
		return mv;
	}

	boolean hasValue(String attr)
	{
		return values.containsKey(attr.toUpperCase());
	}

	Collection<MboValue> getMboValues()
	{
		return values.values();
	}

	public String getName()
	{
		return mboSet.getObjectName();
	}

	public MboSetRemote getThisMboSet()
	{
		return mboSet;
	}

	public MboRemote getOwner()
	{
		return mboSet.getOwner();
	}

	public UserInfo getUserInfo()
	{
		return mboSet.getUserInfo();
	}

	public String getUserName()
	{
		return getUserInfo().getUserName();
	}

	public MboServerInterface getMboServer()
	{
		return mboSet.getMboServer();
	}

	public Translate getTranslator()
	{
		return mboSet.getTranslator();
	}

	public String getString(String attr) throws MXException
	{
		return getMboValue(attr).getString();
	}

	public int getInt(String attr) throws MXException
	{
		return getMboValue(attr).getInt();
	}

	public long getLong(String attr) throws MXException
	{
		return getMboValue(attr).getLong();
	}

	public double getDouble(String attr) throws MXException
	{
		return getMboValue(attr).getDouble();
	}

	public float getFloat(String attr) throws MXException
	{
		return (float) getMboValue(attr).getDouble();
	}

	public boolean getBoolean(String attr) throws MXException
	{
		return getMboValue(attr).getBoolean();
	}

	public Date getDate(String attr) throws MXException
	{
		return getMboValue(attr).getDate();
	}

	public boolean isNull(String attr) throws MXException
	{
		return getMboValue(attr).isNull();
	}

	public void setValue(String attr, String value) throws MXException, RemoteException
	{
		setValueObject(attr, value, 0L);
	}

	public void setValue(String attr, String value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, value, accessModifier);
	}

	public void setValue(String attr, double value) throws MXException, RemoteException
	{
		setValueObject(attr, Double.valueOf(value), 0L);
	}

	public void setValue(String attr, double value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, Double.valueOf(value), accessModifier);
	}

	public void setValue(String attr, int value) throws MXException, RemoteException
	{
		setValueObject(attr, Integer.valueOf(value), 0L);
	}

	public void setValue(String attr, int value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, Integer.valueOf(value), accessModifier);
	}

	public void setValue(String attr, long value) throws MXException, RemoteException
	{
		setValueObject(attr, Long.valueOf(value), 0L);
	}

	public void setValue(String attr, long value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, Long.valueOf(value), accessModifier);
	}

	public void setValue(String attr, boolean value) throws MXException, RemoteException
	{
		setValueObject(attr, Boolean.valueOf(value), 0L);
	}

	public void setValue(String attr, boolean value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, Boolean.valueOf(value), accessModifier);
	}

	public void setValue(String attr, Date value) throws MXException, RemoteException
	{
		setValueObject(attr, value, 0L);
	}

	public void setValue(String attr, Date value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, value, accessModifier);
	}

	public void setValueNull(String attr) throws MXException, RemoteException
	{
		setValueObject(attr, null, 0L);
	}

	public void setValueNull(String attr, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, null, accessModifier);
	}

	/**
	 * Sets a value. Bit 2 of the modifier skips the read-only checks, bit 1 the field class's validate(), bit 8 its
	 * action(). A warning from validate() keeps the value and is thrown after action(); any other error restores
	 * the old value.
	 */
	void setValueObject(String attr, Object value, long accessModifier) throws MXException, RemoteException
	{
		MboValue mv = getMboValue(attr);
		if ((accessModifier & 2L) == 0)
		{
			checkReadOnly();
			if (mv.isFlagSet(7L))
			{
				throw new MXApplicationException("system", "readonly", new Object[] { mv.getColumnTitle() });
			}
		}
		Object old = mv.value;
		mv.value = mv.convert(value);
		modified = true;
		for (MboSet related : getRelatedSets())
		{
			related.propagate(attr, mv.getString());
		}
		MXApplicationWarningException warning = null;
		if ((accessModifier & 1L) == 0 && mv.getFieldClass() != null)
		{
			try
			{
				mv.getFieldClass().validate();
			}
			catch (MXApplicationWarningException w)
			{
				warning = w;
			}
			catch (MXException e)
			{
				mv.value = old;
				throw e;
			}
		}
		if ((accessModifier & 8L) == 0 && mv.getFieldClass() != null)
		{
			mv.getFieldClass().action();
		}
		if (warning != null)
		{
			throw warning;
		}
	}

	/** Refuses when the row, its set or any row or set above them is read-only, judged now. */
	void checkReadOnly() throws MXException
	{
		mboSet.checkReadOnly();
		if (isFlagSet(7L))
		{
			throw flagReason != null ? flagReason : new MXApplicationException("system", "mboreadonly", new Object[] { getName() });
		}
	}

	public void setFieldFlag(String attr, long flag, boolean on) throws MXException
	{
		getMboValue(attr).setFlag(flag, on);
	}

	public void setFieldFlag(String[] attrs, long flag, boolean on) throws MXException
	{
		for (String attr : attrs)
		{
			setFieldFlag(attr, flag, on);
		}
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

	public boolean toBeAdded()
	{
		return added;
	}

	public boolean toBeDeleted()
	{
		return deleted;
	}

	/** True when the row or a related set below it has something to write. */
	public boolean toBeSaved()
	{
		if (added || deleted || modified)
		{
			return true;
		}
		for (MboSet set : relatedSets.values())
		{
			if (set.toBeSaved())
			{
				return true;
			}
		}
		return false;
	}

	/** Related set of a relationship, made once per row; initRelationship runs after it is cached. */
	public MboSetRemote getMboSet(String relationship) throws MXException, RemoteException
	{
		String name = relationship.toUpperCase();
		MboSet set = relatedSets.get(name);
		if (set == null)
		{
			String[] rel = mboSet.getMXServer().getRelationship(getName(), name);
			if (rel == null)
			{
				throw new MXApplicationException("system", "norelationship", new Object[] { getName(), relationship });
			}
			set = makeRelatedSet(name, rel[0], rel[1]);
			initRelationship(relationship, set);
		}
		return set;
	}

	/** An ad-hoc relationship; a set of the same name is made anew when the where clause differs. */
	public MboSetRemote getMboSet(String name, String object, String where) throws MXException, RemoteException
	{
		MboSet set = relatedSets.get(name.toUpperCase());
		if (set == null || !where.equals(set.getRelationshipWhere()))
		{
			set = makeRelatedSet(name.toUpperCase(), object, where);
		}
		return set;
	}

	private MboSet makeRelatedSet(String name, String object, String where) throws MXException, RemoteException
	{
		MboSet set = mboSet.getMXServer().makeMboSet(object, getUserInfo(), this, where);
		set.initDataDictionary();
		set.init();
		relatedSets.put(name, set);
		return set;
	}

	public MboSetRemote getInstanciatedMboSet(String relationship)
	{
		return relatedSets.get(relationship.toUpperCase());
	}

	Collection<MboSet> getRelatedSets()
	{
		return new ArrayList<MboSet>(relatedSets.values());
	}

	/** Hook run when a related set is made. */
	public void initRelationship(String relationship, MboSetRemote relatedSet) throws MXException, RemoteException
	{
	}

	/** Receives a key value that the relationship of a new row binds. */
	public void propagateKeyValue(String key, String value) throws MXException, RemoteException
	{
		setValue(key, value, 11L);
	}

	public void delete() throws MXException, RemoteException
	{
		delete(0L);
	}

	public void delete(long accessModifier) throws MXException, RemoteException
	{
		if ((accessModifier & 2L) == 0)
		{
			checkReadOnly();
			canDelete();
		}
		deleted = true;
	}

	public void undelete() throws MXException, RemoteException
	{
		deleted = false;
	}

	public MboRemote duplicate() throws MXException, RemoteException
	{
		return copy();
	}

	public MboRemote copy() throws MXException, RemoteException
	{
		return copy(mboSet);
	}

	/**
	 * Adds a row to the target and copies every persistent value but the unique id, the keys the target's
	 * relationship bound and what skipCopyField skips.
	 */
	public MboRemote copy(MboSetRemote target) throws MXException, RemoteException
	{
		MboSet targetSet = (MboSet) target;
		Mbo copy = (Mbo) targetSet.add();
		Set<String> bound = targetSet.getBoundKeys().keySet();
		String uniqueId = mboSet.getMboSetInfo().getUniqueIdName();
		for (MboValue mv : getMboValues())
		{
			MboValueInfo info = mv.getMboValueInfo();
			if (!info.isPersistent() || info.getName().equals(uniqueId) || bound.contains(info.getName()) || skipCopyField(info))
			{
				continue;
			}
			copy.setValueObject(info.getName(), mv.value, 11L);
		}
		return copy;
	}

	protected boolean skipCopyField(MboValueInfo mboValueInfo) throws RemoteException, MXException
	{
		return false;
	}

	// Members the data sheet's remote skeleton calls; plain where no job uses them.

	public void checkMethodAccess(String methodName) throws MXException
	{
	}

	public void copyValue(MboRemote source, String sourceAttr, String targetAttr, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(targetAttr, ((Mbo) source).getMboValue(sourceAttr).value, accessModifier);
	}

	public void copyValue(MboRemote source, String[] sourceAttrs, String[] targetAttrs, long accessModifier) throws MXException, RemoteException
	{
		for (int i = 0; i < sourceAttrs.length; i++)
		{
			copyValue(source, sourceAttrs[i], targetAttrs[i], accessModifier);
		}
	}

	/**
	 * Does nothing in this stub, and isAutoKeyed is always false, whereas the host Mbo fills the
	 * row's autokeyed attributes here.
	 */
	public void generateAutoKey() throws MXException
	{
	}

	public byte getByte(String attr) throws MXException
	{
		return (byte) getInt(attr);
	}

	public byte[] getBytes(String attr) throws MXException
	{
		return getString(attr).getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public Object getDatabaseValue(String attr) throws MXException
	{
		return getMboValue(attr).value;
	}

	public long getFlags()
	{
		return flags;
	}

	public void setFlags(long flags)
	{
		this.flags = flags;
	}

	/**
	 * Always null in this stub, whereas the host Mbo returns the row's key values.
	 */
	public KeyValue getKeyValue()
	{
		return null;
	}

	/**
	 * Always null in this stub, whereas the host Mbo returns the set of values allowed for the
	 * attribute.
	 */
	public MboSetRemote getList(String attr) throws MXException, RemoteException
	{
		return null;
	}

	/**
	 * Always null in this stub, whereas the host Mbo gives the transaction the row takes part in.
	 */
	public psdi.txn.MXTransaction getMXTransaction()
	{
		return null;
	}

	public MboData getMboData(String[] attrs)
	{
		return null;
	}

	/**
	 * Null in this stub, whereas the host Mbo returns the value the attribute had when the row was
	 * loaded.
	 */
	public psdi.util.MaxType getMboInitialValue(String attr) throws MXException
	{
		return null;
	}

	public MboValueData getMboValueData(String attr)
	{
		return null;
	}

	public MboValueData[] getMboValueData(String[] attrs)
	{
		return null;
	}

	/**
	 * The flag is not kept here: the setter ignores its argument and the getter is always false,
	 * unlike the host Mbo, which stores the flag.
	 */
	public boolean getPropagateKeyFlag()
	{
		return false;
	}

	public void setPropagateKeyFlag(boolean propagateKeyFlag)
	{
	}

	public boolean hasHierarchyLink()
	{
		return false;
	}

	public boolean isAutoKeyed(String attr)
	{
		return false;
	}

	public boolean isModified()
	{
		return modified;
	}

	/**
	 * Always false in this stub, and select() and unselect() do nothing, unlike the host Mbo,
	 * which records the row's selection.
	 */
	public boolean isSelected()
	{
		return false;
	}

	public boolean isZombie()
	{
		return false;
	}

	/**
	 * No checkpoint is taken in this stub, so rollbackToCheckpoint() leaves changed values in
	 * place. The host Mbo saves the values here and restores them on rollback.
	 */
	public void startCheckpoint()
	{
	}

	public void rollbackToCheckpoint()
	{
	}

	public void select()
	{
	}

	public void unselect()
	{
	}

	public void setCopyDefaults()
	{
	}

	public void setESigFieldModified(boolean modified)
	{
	}

	/**
	 * This overload and the other reason overloads drop the reason. The host Mbo keeps it as the
	 * error raised when the flagged field is edited.
	 */
	public void setFieldFlag(String attr, long flag, boolean on, MXException reason) throws MXException
	{
		setFieldFlag(attr, flag, on);
	}

	public void setFieldFlag(String[] attrs, long flag, boolean on, MXException reason) throws MXException
	{
		setFieldFlag(attrs, flag, on);
	}

	public void setFieldFlag(String[] attrs, boolean include, long flag, boolean on) throws MXException
	{
		java.util.List<String> named = java.util.Arrays.asList(attrs);
		for (MboValue mv : getMboValues())
		{
			if (named.contains(mv.getName()) == include)
			{
				mv.setFlag(flag, on);
			}
		}
	}

	public void setFieldFlag(String[] attrs, boolean include, long flag, boolean on, MXException reason) throws MXException
	{
		setFieldFlag(attrs, include, flag, on);
	}

	public void setFieldFlags(String attr, long flags) throws MXException
	{
		getMboValue(attr).setFlag(~0L, false);
		getMboValue(attr).setFlag(flags, true);
	}

	public void setValue(String attr, byte value) throws MXException, RemoteException
	{
		setValueObject(attr, Integer.valueOf(value), 0L);
	}

	public void setValue(String attr, byte value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, Integer.valueOf(value), accessModifier);
	}

	public void setValue(String attr, short value) throws MXException, RemoteException
	{
		setValueObject(attr, Integer.valueOf(value), 0L);
	}

	public void setValue(String attr, short value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, Integer.valueOf(value), accessModifier);
	}

	public void setValue(String attr, float value) throws MXException, RemoteException
	{
		setValueObject(attr, Double.valueOf(value), 0L);
	}

	public void setValue(String attr, float value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, Double.valueOf(value), accessModifier);
	}

	public void setValue(String attr, byte[] value) throws MXException, RemoteException
	{
		setValueObject(attr, new String(value, java.nio.charset.StandardCharsets.UTF_8), 0L);
	}

	public void setValue(String attr, byte[] value, long accessModifier) throws MXException, RemoteException
	{
		setValueObject(attr, new String(value, java.nio.charset.StandardCharsets.UTF_8), accessModifier);
	}

	public boolean toBeUpdated()
	{
		return modified && !added;
	}

	public boolean toBeValidated()
	{
		return false;
	}

	/**
	 * Checks nothing in this stub, whereas the host Mbo's validate() checks the row, for example
	 * its required fields, before a save.
	 */
	public void validate() throws MXException, RemoteException
	{
	}

	public java.util.Hashtable validateAttributes()
	{
		return new java.util.Hashtable();
	}

	/** Writes this row's insert, update or delete. */
	void write(Connection c) throws SQLException
	{
		MboSetInfo info = mboSet.getMboSetInfo();
		String table = info.getObjectName();
		String uniqueId = info.getUniqueIdName();
		List<String> cols = new ArrayList<String>();
		List<Object> params = new ArrayList<Object>();
		for (MboValue mv : getMboValues())
		{
			if (mv.getMboValueInfo().isPersistent() && !mv.getName().equals(uniqueId))
			{
				cols.add(mv.getName());
				params.add(mv.value);
			}
		}
		String sql;
		if (deleted)
		{
			if (added)
			{
				return;
			}
			sql = "delete from " + table + " where " + uniqueId + " = ?";
			params.clear();
		}
		else if (added)
		{
			cols.add(uniqueId);
			sql = "insert into " + table + " (" + String.join(", ", cols) + ") values (" + "?, ".repeat(cols.size() - 1) + "?)";
		}
		else if (modified)
		{
			sql = "update " + table + " set " + String.join(" = ?, ", cols) + " = ? where " + uniqueId + " = ?";
		}
		else
		{
			return;
		}
		params.add(values.get(uniqueId).value);
		try (PreparedStatement ps = c.prepareStatement(sql))
		{
			for (int i = 0; i < params.size(); i++)
			{
				ps.setObject(i + 1, params.get(i));
			}
			ps.executeUpdate();
		}
	}
}
