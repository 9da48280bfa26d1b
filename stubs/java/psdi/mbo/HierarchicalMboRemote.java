// Plain stand-in for the host application server's psdi.mbo.HierarchicalMboRemote: only the members the add-on calls.
package psdi.mbo;

public interface HierarchicalMboRemote extends MboRemote
{
}
