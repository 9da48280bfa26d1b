/*
 * Tests that the RMI skeleton for data sheets decodes a call, runs it on a real sheet and writes
 * the answer back. A fake RemoteCall keeps the serialized arguments in one byte buffer and the
 * serialized result in another. A dispatched setValue followed by a dispatched getString shows a
 * round trip through the same sheet. A third dispatch with an unknown hash checks the refusal
 * message.
 */
package psdi.plusc.app.pluscds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;

import org.junit.jupiter.api.Test;

import psdi.plusc.CalFixture;

class PlusCDS_SkelTest
{
	/** A call over byte arrays: the arguments are written first, the result is read back. */
	@SuppressWarnings("deprecation")
	private static class Call implements RemoteCall
	{
		private final ByteArrayOutputStream args = new ByteArrayOutputStream();
		private final ByteArrayOutputStream result = new ByteArrayOutputStream();
		private ObjectInputStream in;
		private ObjectOutputStream out;

		/**
		 * Serializes every argument up front, in order, so the skeleton reads them back in that
		 * same order through getInputStream.
		 */
		Call(Object... arguments) throws IOException
		{
			ObjectOutputStream argOut = new ObjectOutputStream(args);
			for (Object a : arguments)
				argOut.writeObject(a);
			argOut.flush();
		}

		/**
		 * Valid only after the skeleton has called getResultStream, because that call creates out;
		 * it reads back the first object written.
		 */
		Object result() throws Exception
		{
			out.flush();
			return new ObjectInputStream(new ByteArrayInputStream(result.toByteArray())).readObject();
		}

		public ObjectOutput getOutputStream()
		{
			return null;
		}

		public void releaseOutputStream()
		{
		}

		/**
		 * The stream is opened once and kept, so each read moves on to the next argument instead
		 * of starting again at the first one.
		 */
		public ObjectInput getInputStream() throws IOException
		{
			if (in == null)
				in = new ObjectInputStream(new ByteArrayInputStream(args.toByteArray()));
			return in;
		}

		public void releaseInputStream()
		{
		}

		/**
		 * The success flag is not used; the stream writes into the result buffer that result()
		 * later reads.
		 */
		public ObjectOutput getResultStream(boolean success) throws IOException
		{
			out = new ObjectOutputStream(result);
			return out;
		}

		public void executeCall()
		{
		}

		public void done()
		{
		}
	}

	/** getString by operation number, setValue(String, String) by method hash, a bad hash refused. */
	@Test
	@SuppressWarnings("deprecation")
	void dispatchRunsOperations() throws Exception
	{
		CalFixture fx = new CalFixture();
		Remote ds = (Remote) fx.template(fx.set("PLUSDSPLAN"), "DS1");
		PlusCDS_Skel skel = new PlusCDS_Skel();

		skel.dispatch(ds, new Call("description", "Flow meter"), -1, -2811644617196606099L);
		Call get = new Call("description");
		// The value read back is the one the previous dispatch stored on the same sheet.
		skel.dispatch(ds, get, 57, 7407962386659686183L);
		assertEquals("Flow meter", get.result());

		// An empty call is passed, and the test expects UnmarshalException for the unknown hash.
		UnmarshalException e = assertThrows(UnmarshalException.class, () -> skel.dispatch(ds, new Call(), -1, 42L));
		assertEquals("invalid method hash", e.getMessage());
	}
}
