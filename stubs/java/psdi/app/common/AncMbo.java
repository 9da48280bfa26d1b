// Plain stand-in for the host application server's psdi.app.common.AncMbo: only the members the add-on calls.
package psdi.app.common;

public interface AncMbo
{
}
