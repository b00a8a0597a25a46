/*
 * Reads BER/DER-encoded data from an InputStream, one element at a time. readObjects collects the
 * top-level elements until the stream ends. readDerObject decodes each tag and length and returns
 * a matching parser or primitive object. Each constructed or tagged element gets a TaskDispatcher
 * sub-parser over a stream limited to that element, so nesting is read lazily. readTaggedObject
 * wraps whatever a tagged element's sub-parser yields. type is the length limit passed to
 * readLength and to every stream, and payload is the array of scratch buffers passed down with it.
 */
package com.oplus.sdp.device2

import com.oplus.sdp.asn1.BerTaggedParser
import com.oplus.sdp.asn1.BitStringParser
import com.oplus.sdp.asn1.ConstructedParser
import com.oplus.sdp.asn1.DefiniteLengthStream
import com.oplus.sdp.asn1.DlTaggedParser
import com.oplus.sdp.asn1.EncodableObject
import com.oplus.sdp.asn1.EncodableVector
import com.oplus.sdp.asn1.IndefiniteLengthStream
import com.oplus.sdp.asn1.LazyLoadable
import com.oplus.sdp.asn1.LimitedStream
import com.oplus.sdp.asn1.OctetStringParser
import com.oplus.sdp.asn1.PrimitiveBitStringParser
import com.oplus.sdp.asn1.SequenceFactory
import com.oplus.sdp.asn1.SequenceObject
import com.oplus.sdp.asn1.TaggedObject
import java.io.IOException
import java.io.InputStream
import org.bouncycastle.asn1.ASN1Exception
import org.bouncycastle.asn1.ASN1InputStream

/**
 * Not built (README left-out list): the first-commit stream-parser role of TaskDispatcher, a renamed copy of
 * BouncyCastle's ASN1StreamParser (readObjects, readDerObject, readTaggedObject) over renamed copies of its
 * package-private streams and parsers (DefiniteLengthInputStream, IndefiniteLengthInputStream, ...) that the
 * tree does not hold; its sub-parsers were TaskDispatchers of this role. Nothing in the tree calls it;
 * BouncyCastle serves the real parser.
 */
class TaskDispatcherLibraryRoles {
    var target: Any? = null
    var payload: Any? = null
    var type: Int = 0

    /**
     * target must be an InputStream for the read methods, which cast it on every call.
     */
    constructor(
        target: LimitedStream,
        type: Int,
        payload: Array<ByteArray>?,
    ) {
        this.target = target
        this.type = type
        this.payload = payload
    }

    constructor(unused: Int)

    @Throws(IOException::class)
    fun readObjects(): EncodableVector {
        // A negative read means the stream has ended, so the result is an empty vector rather than
        // an error.
        var tag = (target as InputStream).read()
        if (tag < 0) {
            return EncodableVector(0)
        } else {
            val vector = EncodableVector()

            do {
                val element: EncodableObject = readDerObject(tag)
                // Lazy elements are fully loaded before they are stored, so the vector holds
                // decoded objects rather than parsers still tied to the stream.
                vector.add(if (element is LazyLoadable) element.loadObject() else element.toPrimitive())
                tag = (target as InputStream).read()
            } while (tag >= 0)

            return vector
        }
    }

    @Throws(IOException::class)
    fun readDerObject(tag: Int): EncodableObject {
        val input = target as InputStream
        // The end-marker check is switched off before the next header is read, so a zero header
        // byte is taken as data and not as the end of the content.
        if (input is IndefiniteLengthStream) {
            input.endMarkerEnabled = false
            input.refreshEndState()
        }

        val tagNo = ASN1InputStream.readTagNumber(target as InputStream, tag)

        // The flag is true only for tag numbers 3, 4, 8, 16 and 17, which this parser accepts in
        // constructed form.
        val length: Int = ASN1InputStream.readLength(
            target as InputStream,
            type,
            tagNo == 3 || tagNo == 4 || tagNo == 16 || tagNo == 17 || tagNo == 8,
        )
        // A negative length marks indefinite-length form, which is allowed only when the
        // constructed bit (0x20) of the tag byte is set.
        if (length < 0) {
            if ((tag and 32) == 0) {
                throw IOException("indefinite-length primitive encoding encountered")
            } else {
                val indefiniteStream = IndefiniteLengthStream(target as InputStream, type)
                // The sub-parser reads the same input through an indefinite-length stream, so its
                // elements end at that stream's end marker.
                val subParser = TaskDispatcher(indefiniteStream, type,
                    payload as Array<ByteArray>?
                )
                // The top two bits (0xC0) hold the tag class; any non-zero class makes the element
                // tagged, whatever its tag number.
                val tagClass = tag and 192
                if (tagClass != 0) {
                    return BerTaggedParser(tagClass, tagNo, subParser)
                } else {
                    return when (tagNo) {
                        3 -> BitStringParser(subParser)
                        4 -> OctetStringParser(subParser, 0)
                        8 -> ConstructedParser(subParser, 2)
                        16 -> ConstructedParser(subParser, 0)
                        17 -> ConstructedParser(subParser, 1)
                        else -> throw ASN1Exception(
                            "unknown BER object encountered: 0x" + Integer.toHexString(
                                tagNo
                            )
                        )
                    }
                }
            }
        } else {
            // The definite stream holds exactly length bytes, so a sub-parser or primitive cannot
            // read past this element.
            val definiteStream = DefiniteLengthStream(target as InputStream,
                length,
                type,
            )
            // Masking with 0xE0 tests class and constructed bit together: zero means a universal,
            // primitive element.
            if ((tag and 224) == 0) {
                return when (tagNo) {
                    3 -> {
                        PrimitiveBitStringParser(definiteStream)
                    }

                    4 -> {
                        OctetStringParser(definiteStream, 1)
                    }

                    else -> {
                        if (tagNo == 8) {
                            throw ASN1Exception("externals must use constructed encoding (see X.690 8.18)")
                        } else if (tagNo == 16) {
                            throw ASN1Exception("sets must use constructed encoding (see X.690 8.11.1/8.12.1)")
                        } else if (tagNo == 17) {
                            throw ASN1Exception("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)")
                        } else {
                            try {
                                // Any other universal primitive tag is decoded at once from the
                                // bounded stream; the library's IllegalArgumentException is
                                // rethrown as ASN1Exception.
                                ASN1InputStream.createPrimitiveDERObject(tagNo, definiteStream,
                                    payload as Array<ByteArray>?
                                )
                            } catch (fex: IllegalArgumentException) {
                                throw ASN1Exception("corrupted stream detected", fex)
                            }
                        }
                    }
                }
            } else {
                // For constructed or tagged content, the sub-parser's limit is the bytes left in
                // this element rather than type, which bounds nested lengths. For example, tag
                // byte 0x30 gives tag number 16 with the constructed bit set and class 0, so it
                // yields ConstructedParser(subParser, 3).
                val subParser = TaskDispatcher(definiteStream,
                    definiteStream.remaining,
                    payload as Array<ByteArray>?
                )
                val tagClass = tag and 192
                if (tagClass != 0) {
                    // The constructed bit is passed on, because a tagged element can be either
                    // primitive or constructed.
                    return DlTaggedParser(tagClass, tagNo, (tag and 32) != 0, subParser)
                } else {
                    return when (tagNo) {
                        3 -> BitStringParser(subParser)
                        4 -> OctetStringParser(subParser, 0)
                        8 -> ConstructedParser(subParser, 2)
                        16 -> ConstructedParser(subParser, 3)
                        17 -> ConstructedParser(subParser, 4)
                        else -> throw ASN1Exception(
                            "unknown DL object encountered: 0x" + Integer.toHexString(
                                tagNo
                            )
                        )
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun readTaggedObject(tagClass: Int, tagNo: Int): TaggedObject {
        val vector: EncodableVector = this.readObjects()
        val count = vector.count
        // Exactly one element is wrapped directly with mode 3. Zero or several are wrapped as a
        // sequence with mode 4, using the shared empty sequence when there are none.
        if (count == 1) {
            val element: EncodableObject = vector.get(0)
            return TaggedObject(3, tagClass, tagNo, element, 0)
        } else {
            val sequence: SequenceObject
            if (count < 1) {
                sequence = SequenceFactory.EMPTY_SEQUENCE
            } else {
                sequence = SequenceObject(vector)
            }

            return TaggedObject(4, tagClass, tagNo, sequence, 0)
        }
    }
}
