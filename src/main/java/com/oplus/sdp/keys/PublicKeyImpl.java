/*
 * Wraps decoded key parameters as a standard Java public key. The parameters can be passed in
 * directly or decoded from an encoded public-key structure. They are transient: Java serialization
 * writes the X.509 encoding after the default fields, and reading rebuilds the parameters by
 * decoding those bytes. Equality and the hash both rest on the raw key bytes. The algorithm name
 * and the parameter spec are both derived from the parameter set's name.
 */
package com.oplus.sdp.keys;

import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.encoding.PublicKeyInfo;
import com.oplus.sdp.factory.KeyDecoder;
import com.oplus.sdp.interfaces.ParameterizedKey;
import com.oplus.sdp.params.KeyParameters;
import com.oplus.sdp.params.ParameterSet;
import com.oplus.sdp.spec.KeyParameterSpec;
import com.oplus.sdp.text.NameUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

public final class PublicKeyImpl implements PublicKey, ParameterizedKey
{
    private static final long serialVersionUID = 1;
    public transient KeyParameters keyParams;
    
    public PublicKeyImpl(final KeyParameters keyParams) {
        this.keyParams = keyParams;
    }
    
    public PublicKeyImpl(final PublicKeyInfo keyInfo) throws IOException {
        this.keyParams = (KeyParameters) KeyDecoder.decode(keyInfo);
    }
    
    /**
     * Must read in the same order writeObject wrote: the default fields first, then the single
     * encoded byte array.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.keyParams = (KeyParameters) KeyDecoder.decode(PublicKeyInfo.fromBytes((byte[])in.readObject()));
    }
    
    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(this.getEncoded());
    }
    
    @Override
    public boolean equals(final Object o) {
        // Only keyData is compared, so keys with byte-identical key data are equal even if other
        // parameter fields differ. hashCode hashes the same bytes, which keeps the two consistent.
        return o == this || (o instanceof PublicKeyImpl && Arrays.equals(SdpUtils.cloneBytes(this.keyParams.keyData), SdpUtils.cloneBytes(((PublicKeyImpl)o).keyParams.keyData)));
    }
    
    @Override
    public final String getAlgorithm() {
        return NameUtils.toDisplayName(((ParameterSet) this.keyParams.parameters).name);
    }
    
    @Override
    public byte[] getEncoded() {
        try {
            return org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.keyParams).getEncoded();
        }
        catch (IOException ex) {
            return null;
        }
    }
    
    @Override
    public String getFormat() {
        return "X.509";
    }
    
    public KeyParameters getKeyParams() {
        return this.keyParams;
    }
    
    @Override
    public KeyParameterSpec getParameterSpec() {
        return (KeyParameterSpec) KeyParameterSpec.specsByName.get(NameUtils.toLookupKey(((ParameterSet) this.keyParams.parameters).name));
    }
    
    @Override
    public int hashCode() {
        return SdpUtils.hashByteArray(SdpUtils.cloneBytes(this.keyParams.keyData));
    }
}
