package com.oplus.sdp.task;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

/**
 * Not built (README left-out list): the first-commit cases 1, 8 and 11 of SwitchTask and its
 * kind-11 constructor, moved out of SwitchTask so that it compiles. Case 1 is WorkManager's serial
 * executor task and case 8 Material's date-format error, both on the served libraries' private
 * members; case 11 is a step of the card SDK that is not here. Nothing in the tree builds a
 * SwitchTask of these kinds.
 */
final class SwitchTaskLibraryRoles {
    final int kind;
    final Object first;
    final Object second;

    /**
     * Shortcut for kind 11. The string goes into second and the callback into first, the reverse
     * of the parameter order, which is how case 11 reads them.
     */
    SwitchTaskLibraryRoles(String str, com.oplus.sdp.zh.a_2 callback) {
        this.kind = 11;
        this.second = str;
        this.first = callback;
    }

    final void run() {
        switch (this.kind) {
            case 1: {
                SequentialRunner runner = (SequentialRunner) this.first;
                Runnable runnable = (Runnable) this.second;
                // The finally block makes scheduleNext run even when the runnable throws, so one
                // failing item does not stall the runner. The exception still propagates out of
                // run().
                try {
                    runnable.run();
                } finally {
                    runner.scheduleNext();
                }
                return;
            }
            case 8: {
                com.google.android.material.datepicker.g watcher = (com.google.android.material.datepicker.g) this.first;
                String str = (String) this.second;
                TextInputLayout textInputLayout = watcher.a;
                Context context = textInputLayout.getContext();
                String string = context.getString(MaterialStrings.mtrl_picker_invalid_format);
                // Spaces in the expected pattern and in the example become no-break spaces, so
                // neither is wrapped across lines inside the error.
                String format = String.format(context.getString(MaterialStrings.mtrl_picker_invalid_format_use), str.replace(' ', '\u00a0'));
                String string2 = context.getString(MaterialStrings.mtrl_picker_invalid_format_example);
                String example = watcher.c.format(new Date(DateFormats.getTodayCalendar().getTimeInMillis()));
                // The error has three lines: the invalid-format notice, the expected pattern, and
                // today's date formatted with that pattern as an example.
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(string2, example.replace(' ', '\u00a0')));
                watcher.a();
                return;
            }
            case 11:
                com.oplus.cardwidget.domain.e.a_2.c((String) this.second, (com.oplus.sdp.zh.a_2) this.first);
                return;
        }
    }
}
