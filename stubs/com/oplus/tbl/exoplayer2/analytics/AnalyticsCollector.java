package com.oplus.tbl.exoplayer2.analytics;

/**
 * Stand-in (media player library, a renderer): the collector that hands the player's events to
 * the analytics listeners. Its members below are the library's internal steps that tell one
 * listener one event (its time, values and the listener); the stand-in player raises no analytics
 * events, so they have nothing to hand on.
 */
public final class AnalyticsCollector {
    private AnalyticsCollector() {
    }

    public static void A(Object... event) { }
    public static void C(Object... event) { }
    public static void F(Object... event) { }
    public static void G(Object... event) { }
    public static void H(Object... event) { }
    public static void I(Object... event) { }
    public static void L(Object... event) { }
    public static void M(Object... event) { }
    public static void N(Object... event) { }
    public static void O(Object... event) { }
    public static void P(Object... event) { }
    public static void R(Object... event) { }
    public static void T(Object... event) { }
    public static void U(Object... event) { }
    public static void V(Object... event) { }
    public static void W(Object... event) { }
    public static void Y(Object... event) { }
    public static void Z(Object... event) { }
    public static void a(Object... event) { }
    public static void b(Object... event) { }
    public static void b0(Object... event) { }
    public static void c(Object... event) { }
    public static void d(Object... event) { }
    public static void e(Object... event) { }
    public static void e0(Object... event) { }
    public static void f(Object... event) { }
    public static void f0(Object... event) { }
    public static void g(Object... event) { }
    public static void g0(Object... event) { }
    public static void h(Object... event) { }
    public static void i(Object... event) { }
    public static void j(Object... event) { }
    public static void l(Object... event) { }
    public static void m(Object... event) { }
    public static void n(Object... event) { }
    public static void o(Object... event) { }
    public static void p(Object... event) { }
    public static void q(Object... event) { }
    public static void r(Object... event) { }
    public static void s(Object... event) { }
    public static void u(Object... event) { }
    public static void v(Object... event) { }
    public static void w(Object... event) { }
    public static void x(Object... event) { }
    public static void y(Object... event) { }
    public static void z(Object... event) { }
}
