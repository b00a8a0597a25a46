/*
 * Provides two helpers: a coroutine scope tied to a Lifecycle and created at most once for it, and
 * a parser that turns SVG-style path data into PathCommand entries. The scope getter repeats a
 * compare-and-set on the lifecycle's shared reference until one scope instance is stored, so
 * concurrent callers receive the same object. parsePathData first cuts the string at each command
 * letter and then splits each segment into floats. Inside a segment, spaces, commas, a minus sign
 * that does not follow an exponent, and a second decimal point all start a new number.
 */
package com.oplus.sdp.notification

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner

import com.oplus.sdp.graphics.PathCommand
import com.oplus.sdp.notification.CommonUtils.copyOfFloats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * AndroidX code the shrinker merged into CommonUtils: PathParser.createNodesFromPathData on the renamed
 * PathDataNode, and the lifecycleScope extension. The library keeps the node's constructor and the scope
 * class internal, so these copies cannot compile against it: CommonUtils hands on to the library, and this
 * file stays out of the build.
 */
internal object PathDataParser {
    @JvmStatic
    fun LifecycleOwner.getLifecycleCoroutineScope(): LifecycleCoroutineScopeImpl {
        val lifecycle = this.lifecycle
        while (true) {
            // If another caller has already stored a scope, that scope is returned and no new one
            // is created.
            val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            // SupervisorJob keeps one failed child from cancelling its siblings, and
            // Main.immediate runs at once, without redispatching, when the caller is already on
            // the main thread.
            val candidate = LifecycleCoroutineScopeImpl(
                lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate,
            )
            // compareAndSet succeeds only while the reference is still null; a caller that loses
            // the race drops its candidate and reads the winner's scope on the next pass.
            if (lifecycle.internalScopeRef.compareAndSet(null, candidate)) {
                // Registers the new scope with its lifecycle on the main thread
                candidate.launch(Dispatchers.Main.immediate) {
                    lifecycle.addObserver(candidate)
                }
                return candidate
            }
        }
    }

    @JvmStatic
    fun parsePathData(pathData: kotlin.String): Array<PathCommand> {
        val list: MutableList<PathCommand> = ArrayList<PathCommand>()
        // start and end bound the current segment; end begins at 1 because index 0 is taken to
        // hold the first command letter.
        var start = 0
        var end = 1
        while (end < pathData.length) {
            // 'e' and 'E' are not path commands but exponents of floating point numbers,
            // so they never start the next command.
            while (end < pathData.length) {
                val c = pathData[end]
                // The product of (c-'Z') and (c-'A') is at most 0 exactly when c lies between 'A'
                // and 'Z'. For 'M' it is -13*12 = -156, which ends the segment; for '5' it is
                // -37*-12 = 444, which does not.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                    break
                }
                end++
            }
            // Trimming every character up to and including space removes leading and trailing
            // whitespace and control characters.
            val s = pathData.substring(start, end).trim { it <= ' ' }
            if (!s.isEmpty()) {
                // z and Z take no arguments, so their segment gets an empty array.
                val `val`: FloatArray = if ((s[0] != 'z') && (s[0] != 'Z')) {
                    try {
                        // Each number needs at least one character, so the segment length bounds
                        // the count; only the first count slots are filled before they are handed
                        // to copyOfFloats.
                        val results = FloatArray(s.length)
                        var count = 0
                        // Index 1 skips the command letter.
                        var currentIndex = 1
                        while (currentIndex < s.length) {
                            var isPrevExponential = false
                            var foundDot = false
                            var foundSeparator = false
                            var endWithNegOrDot = false
                            var endPosition = currentIndex
                            while (endPosition < s.length) {
                                when (s[endPosition]) {
                                    ' ' -> {
                                        isPrevExponential = false
                                        foundSeparator = true
                                    }
                                    'E', 'e' -> isPrevExponential = true
                                    ',' -> {
                                        isPrevExponential = false
                                        foundSeparator = true
                                    }
                                    '-' -> {
                                        // A minus sign starts a new number unless it follows an exponent
                                        if (endPosition != currentIndex && !isPrevExponential) {
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        isPrevExponential = false
                                    }
                                    '.' -> {
                                        // A second dot starts a new number
                                        if (!foundDot) {
                                            foundDot = true
                                        } else {
                                            foundSeparator = true
                                            endWithNegOrDot = true
                                        }
                                        isPrevExponential = false
                                    }
                                    else -> isPrevExponential = false
                                }
                                if (foundSeparator) {
                                    break
                                }
                                endPosition++
                            }
                            // Two separators in a row, as in ", ", give an empty token, and that
                            // token adds no number.
                            if (currentIndex < endPosition) {
                                results[count++] = s.substring(currentIndex, endPosition).toFloat()
                            }
                            // A '-' or a second '.' belongs to the next number, so parsing resumes
                            // on it, while a space or comma is skipped. For example, "M1.5.5-2"
                            // yields 1.5, 0.5 and -2.
                            currentIndex = if (endWithNegOrDot) {
                                endPosition
                            } else {
                                endPosition + 1
                            }
                        }
                        copyOfFloats(results, count)
                    } catch (e: NumberFormatException) {
                        // The wrapping exception names the segment that failed.
                        throw RuntimeException("error in parsing \"$s\"", e)
                    }
                } else {
                    FloatArray(0)
                }
                list.add(PathCommand(s[0], `val`))
            }
            // The next segment starts at the letter that ended this one, and end++ moves past that
            // letter so it is not tested again.
            start = end
            end++
        }
        // Adds a final command letter that stands alone. For "M0 0z", the loop stops with start at
        // 4 and end at 5, so 'z' is added here with no arguments; a one-letter input such as "M"
        // also takes this path.
        if ((end - start) == 1 && start < pathData.length) {
            list.add(PathCommand(pathData[start], FloatArray(0)))
        }
        return list.toTypedArray()
    }
}
