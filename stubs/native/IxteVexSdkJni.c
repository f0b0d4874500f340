/*
 * Stand-in for the IP camera's closed native SDK "IxteVexSdkJni" (libIxteVexSdkJni.so) and for the
 * one camera on the LAN that it talks to. It is not the vendor's library: it implements only the
 * native methods of com.ixtevex.sdk.IxteVexSdkJni that the app calls, and plays one camera:
 *   - discovery lists the camera (uid, mac, name); createEx/login check its credentials, which are the
 *     factory ones (admin001/admin001, login answers 15 = OK on reset state) until the app sets new ones
 *     with command 22023; 0 ok, 3 wrong user/password, 7 locked after 5 wrong tries (60 s),
 *     14 offline (an uid that is not this camera);
 *   - sendCommand answers the JSON commands the screens send (device info, credentials, rename, stream
 *     mode, motion detection, mirror/flip, IR LED, time, reboot, PTZ) and keeps the settings they change;
 *   - live video: getRawStreamData gives Annex-B H.264 (every frame an IDR with SPS/PPS, I_PCM
 *     macroblocks), getStreamData gives the same picture as RGBA; the picture follows the settings
 *     (PTZ position, mirror, flip, IR night mode in grey); keyFrame2Picture decodes a key frame into a
 *     BMP picture; startRecord/stopRecord write an MP4 (H.264) to the given file; talk accepts PCM;
 *   - getEvent hands out the camera's events (stream parameters after login, stream type changes).
 * Built by gcc during the Maven build (see pom.xml). Under Robolectric every sandbox class loader has
 * its own copy of the app's classes, and the JVM lets only one class loader load a library, so the
 * library can also be given as a JVM agent (-agentpath): it then binds its natives (RegisterNatives)
 * to each copy of com.ixtevex.sdk.IxteVexSdkJni and standin.camera.CameraStandIn as it is prepared.
 * standin.camera.CameraStandIn (stubs/) reads the camera's journal of calls and resets it.
 */
#include <jni.h>
#include <jvmti.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define CAM_UID "IXTVSTANDIN00000000001A8C"
#define CAM_MAC "02:00:5E:10:00:01"
#define CAM_IP "127.0.0.1"
#define CAM_FIRMWARE "2.81.2.33"
#define CAM_HARDWARE "1.6.3.1"
#define FACTORY_USR "admin001"
#define FACTORY_PWD "admin001"
#define W 320
#define H 240
#define FPS 10
#define MAX_HANDLES 32
#define MAX_EVENTS 16

/* result codes (com.ixtevex.sdk.Result) and handle states (HandleState) */
enum { RES_OK = 0, RES_FAIL = 1, RES_HANDLE_ERR = 2, RES_USR_PWD_ERR = 3, RES_ARGS_ERR = 4, RES_LOCKED = 7,
       RES_UNSUPPORT = 12, RES_OFFLINE = 14, RES_OK_ON_RESET = 15 };
enum { S_INIT = 0, S_ONLINE = 2, S_OFFLINE = 3, S_LOCK = 5, S_USR_PWD_ERR = 6, S_INVALID = 9, S_ON_RESET = 11 };

typedef struct { int id; char data[512]; } event_t;

typedef struct {
    int used;
    char uid[64], usr[64], pwd[64];
    int state;
    int video, audio, talk;
    long talk_bytes;
    long next_frame_ms;
    int frame_no;
    event_t events[MAX_EVENTS];
    int ev_head, ev_count;
} handle_t;

typedef struct { unsigned char *p; size_t len, cap; } buf_t;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static handle_t handles[MAX_HANDLES];
static buf_t journal;

/* the camera */
static char cam_usr[64], cam_pwd[64], cam_name_b64[128];
static int factory, wrong_tries;
static long locked_until_ms;
static int stream_mode, mirror, flip, ir_mode, ir_onoff, reboots;
static int md_enable, md_linkage, md_snap, md_trigger, md_move, md_pir, md_sens;
static char md_schedule[512], md_area[512];
static long clock_offset_s;   /* camera clock = host UTC + offset */
static int tz, is_dst, dst, time_source, date_format, time_format;
static char ntp_server[64];
static int ptz_dir;
static long ptz_since_ms;
static double pan, tilt;

/* recording */
static pthread_t rec_thread;
static int rec_running, rec_handle;
static FILE *rec_file;
static buf_t rec_sizes;
static long rec_mdat_pos;
static int rec_count;

/* ------------------------------------------------------------------ helpers */

static long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000L + ts.tv_nsec / 1000000L;
}

static void buf_put(buf_t *b, const void *d, size_t n) {
    if (b->len + n > b->cap) {
        size_t c = b->cap ? b->cap : 256;
        while (c < b->len + n) c *= 2;
        b->p = realloc(b->p, c);
        b->cap = c;
    }
    memcpy(b->p + b->len, d, n);
    b->len += n;
}
static void put8(buf_t *b, int v) { unsigned char c = (unsigned char) v; buf_put(b, &c, 1); }
static void put16(buf_t *b, int v) { put8(b, v >> 8); put8(b, v); }
static void put32(buf_t *b, unsigned v) { put16(b, (int) (v >> 16)); put16(b, (int) (v & 0xffff)); }
static void put4cc(buf_t *b, const char *s) { buf_put(b, s, 4); }
static size_t box_begin(buf_t *b, const char *type) { size_t at = b->len; put32(b, 0); put4cc(b, type); return at; }
static void box_end(buf_t *b, size_t at) {
    unsigned n = (unsigned) (b->len - at);
    b->p[at] = n >> 24; b->p[at + 1] = n >> 16; b->p[at + 2] = n >> 8; b->p[at + 3] = n;
}

static void jlog(const char *fmt, ...) {
    char line[1024];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(line, sizeof line, fmt, ap);
    va_end(ap);
    buf_put(&journal, line, strlen(line));
    buf_put(&journal, "\n", 1);
}

static void jstr(JNIEnv *env, jstring s, char *out, size_t n) {
    out[0] = 0;
    if (!s) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void set_int_field(JNIEnv *env, jobject o, const char *name, int v) {
    if (!o) return;
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I");
    if (f) (*env)->SetIntField(env, o, f, v); else (*env)->ExceptionClear(env);
}
static int get_int_field(JNIEnv *env, jobject o, const char *name) {
    if (!o) return 0;
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I");
    if (!f) { (*env)->ExceptionClear(env); return 0; }
    return (*env)->GetIntField(env, o, f);
}
static void set_str_field(JNIEnv *env, jobject o, const char *name, const char *v) {
    if (!o) return;
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "Ljava/lang/String;");
    if (!f) { (*env)->ExceptionClear(env); return; }
    jstring s = (*env)->NewStringUTF(env, v);
    (*env)->SetObjectField(env, o, f, s);
    (*env)->DeleteLocalRef(env, s);
}

static handle_t *get_handle(int h) {
    if (h <= 0 || h > MAX_HANDLES || !handles[h - 1].used) return NULL;
    return &handles[h - 1];
}
static int logged_in(handle_t *hd) { return hd && (hd->state == S_ONLINE || hd->state == S_ON_RESET); }

static void push_event(handle_t *hd, int id, const char *data) {
    if (hd->ev_count == MAX_EVENTS) return;
    event_t *e = &hd->events[(hd->ev_head + hd->ev_count) % MAX_EVENTS];
    e->id = id;
    snprintf(e->data, sizeof e->data, "%s", data);
    hd->ev_count++;
}

/* ---- minimal JSON reading of the flat objects the app sends ---- */

static const char *json_find(const char *js, const char *key) {
    char pat[80];
    snprintf(pat, sizeof pat, "\"%s\"", key);
    const char *p = js ? strstr(js, pat) : NULL;
    if (!p) return NULL;
    p += strlen(pat);
    while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') p++;
    if (*p != ':') return NULL;
    p++;
    while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') p++;
    return p;
}
static int json_int(const char *js, const char *key, int *out) {
    const char *p = json_find(js, key);
    if (!p || !(*p == '-' || (*p >= '0' && *p <= '9'))) return 0;
    *out = atoi(p);
    return 1;
}
/* string value; whitespace inside is dropped (the app's Base64 carries a line break) */
static int json_str(const char *js, const char *key, char *out, size_t n) {
    const char *p = json_find(js, key);
    if (!p || *p != '"') return 0;
    p++;
    size_t i = 0;
    while (*p && *p != '"' && i + 1 < n) {
        if (*p == '\\' && p[1]) {
            p++;
            if (*p == 'n' || *p == 'r' || *p == 't') { p++; continue; }
        }
        if (*p != '\n' && *p != '\r' && *p != ' ' && *p != '\t') out[i++] = *p;
        p++;
    }
    out[i] = 0;
    return *p == '"';
}
static int json_array(const char *js, const char *key, char *out, size_t n) {
    const char *p = json_find(js, key);
    if (!p || *p != '[') return 0;
    int depth = 0;
    size_t i = 0;
    do {
        if (*p == '[' || *p == '{') depth++;
        if (*p == ']' || *p == '}') depth--;
        if (i + 1 < n) out[i++] = *p;
        p++;
    } while (*p && depth > 0);
    out[i] = 0;
    return 1;
}

static int b64_decoded_len(const char *s) {
    size_t n = strlen(s);
    int pad = (n > 0 && s[n - 1] == '=') + (n > 1 && s[n - 2] == '=');
    return (int) (n / 4 * 3) - pad;
}

static void camera_reset(void) {
    for (int i = 0; i < MAX_HANDLES; i++) memset(&handles[i], 0, sizeof handles[i]);
    journal.len = 0;
    strcpy(cam_usr, FACTORY_USR);
    strcpy(cam_pwd, FACTORY_PWD);
    strcpy(cam_name_b64, "SVBDYW1lcmE=");   /* "IPCamera" */
    factory = 1;
    wrong_tries = 0;
    locked_until_ms = 0;
    stream_mode = 0; mirror = 0; flip = 0; ir_mode = 0; ir_onoff = 1; reboots = 0;
    md_enable = 0; md_linkage = 0; md_snap = 1; md_trigger = 10; md_move = 1; md_pir = 0; md_sens = 1;
    strcpy(md_schedule, "[0,0,0,0,0,0,0]");
    strcpy(md_area, "[0,0,0,0,0,0,0,0,0,0]");
    clock_offset_s = 0; tz = 0; is_dst = 0; dst = 0; time_source = 0; date_format = 0; time_format = 1;
    strcpy(ntp_server, "time.windows.com");
    ptz_dir = 0; pan = 0; tilt = 0;
}

/* ------------------------------------------------------------------ the picture */

static void ptz_update(long t) {
    if (ptz_dir) {
        double d = (t - ptz_since_ms) * 0.2;   /* 200 px/s */
        if (ptz_dir == 2) tilt -= d;
        if (ptz_dir == 3) tilt += d;
        if (ptz_dir == 4) pan -= d;
        if (ptz_dir == 5) pan += d;
    }
    ptz_since_ms = t;
}

/* renders frame n as RGB (3 bytes a pixel) with the camera's current settings */
static void render_rgb(unsigned char *rgb, int n) {
    pthread_mutex_lock(&mu);
    ptz_update(now_ms());
    int px = (int) pan, py = (int) tilt, mir = mirror, flp = flip, night = ir_mode == 1 && ir_onoff == 1;
    pthread_mutex_unlock(&mu);
    int bar = (n * 6) % W;
    for (int y = 0; y < H; y++) {
        for (int x = 0; x < W; x++) {
            int sx = mir ? W - 1 - x : x, sy = flp ? H - 1 - y : y;
            int wx = sx + px, wy = sy + py;
            int r = (wx * 2) & 255, g = (wy * 2) & 255;
            int b = (((wx >> 5) + (wy >> 5)) & 1) ? 200 : 60;
            if (sy < H / 4) { r = 70; g = 130; b = 220; }                 /* sky at the top of the scene */
            if (sx >= bar && sx < bar + 10) { r = g = b = 250; }          /* a moving bar */
            if (night) { int l = (r * 77 + g * 150 + b * 29) >> 8; r = g = b = l; }
            unsigned char *p = rgb + (y * W + x) * 3;
            p[0] = r; p[1] = g; p[2] = b;
        }
    }
}

static int clamp(int v, int lo, int hi) { return v < lo ? lo : v > hi ? hi : v; }

/* ---- H.264: bit writer, SPS/PPS, an IDR slice of I_PCM macroblocks ---- */

typedef struct { buf_t b; unsigned cur; int nbits; } bw_t;
static void bw_bit(bw_t *w, int bit) {
    w->cur = (w->cur << 1) | (bit & 1);
    if (++w->nbits == 8) { put8(&w->b, w->cur); w->cur = 0; w->nbits = 0; }
}
static void bw_bits(bw_t *w, unsigned v, int n) { while (n--) bw_bit(w, (v >> n) & 1); }
static void bw_ue(bw_t *w, unsigned v) {
    unsigned x = v + 1; int len = 0;
    for (unsigned t = x; t > 1; t >>= 1) len++;
    bw_bits(w, 0, len);
    bw_bits(w, x, len + 1);
}
static void bw_se(bw_t *w, int v) { bw_ue(w, v <= 0 ? (unsigned) (-2 * v) : (unsigned) (2 * v - 1)); }
static void bw_trailing(bw_t *w) { bw_bit(w, 1); while (w->nbits) bw_bit(w, 0); }

/* NAL unit with start code and emulation prevention */
static void put_nal(buf_t *out, int header, const buf_t *rbsp, int start_code) {
    if (start_code) { put32(out, 1); }
    put8(out, header);
    int zeros = 0;
    for (size_t i = 0; i < rbsp->len; i++) {
        unsigned char c = rbsp->p[i];
        if (zeros >= 2 && c <= 3) { put8(out, 3); zeros = 0; }
        put8(out, c);
        zeros = c == 0 ? zeros + 1 : 0;
    }
}

static void make_sps(buf_t *out, int start_code) {
    bw_t w = {0};
    bw_bits(&w, 66, 8); bw_bits(&w, 0xC0, 8); bw_bits(&w, 30, 8);   /* baseline, constrained, level 3.0 */
    bw_ue(&w, 0);            /* sps id */
    bw_ue(&w, 0);            /* log2_max_frame_num - 4 */
    bw_ue(&w, 2);            /* pic_order_cnt_type */
    bw_ue(&w, 0);            /* max_num_ref_frames */
    bw_bit(&w, 0);           /* gaps */
    bw_ue(&w, W / 16 - 1);
    bw_ue(&w, H / 16 - 1);
    bw_bit(&w, 1);           /* frame_mbs_only */
    bw_bit(&w, 1);           /* direct_8x8_inference */
    bw_bit(&w, 0);           /* cropping */
    bw_bit(&w, 0);           /* vui */
    bw_trailing(&w);
    put_nal(out, 0x67, &w.b, start_code);
    free(w.b.p);
}

static void make_pps(buf_t *out, int start_code) {
    bw_t w = {0};
    bw_ue(&w, 0); bw_ue(&w, 0);
    bw_bit(&w, 0);           /* CAVLC */
    bw_bit(&w, 0);
    bw_ue(&w, 0);            /* slice groups */
    bw_ue(&w, 0); bw_ue(&w, 0);
    bw_bit(&w, 0); bw_bits(&w, 0, 2);
    bw_se(&w, 0); bw_se(&w, 0); bw_se(&w, 0);
    bw_bit(&w, 1);           /* deblocking_filter_control_present */
    bw_bit(&w, 0); bw_bit(&w, 0);
    bw_trailing(&w);
    put_nal(out, 0x68, &w.b, start_code);
    free(w.b.p);
}

static void make_idr(buf_t *out, const unsigned char *rgb, int idr_id, int start_code) {
    bw_t w = {0};
    bw_ue(&w, 0);            /* first_mb_in_slice */
    bw_ue(&w, 7);            /* I slice, all */
    bw_ue(&w, 0);            /* pps id */
    bw_bits(&w, 0, 4);       /* frame_num */
    bw_ue(&w, idr_id & 0xffff);
    bw_bit(&w, 0); bw_bit(&w, 0);   /* dec_ref_pic_marking */
    bw_se(&w, 0);            /* slice_qp_delta */
    bw_ue(&w, 1);            /* deblocking off */
    for (int my = 0; my < H / 16; my++) {
        for (int mx = 0; mx < W / 16; mx++) {
            bw_ue(&w, 25);   /* I_PCM */
            while (w.nbits) bw_bit(&w, 0);
            unsigned char cb[64], cr[64];
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    const unsigned char *p = rgb + ((my * 16 + y) * W + mx * 16 + x) * 3;
                    put8(&w.b, clamp(16 + ((66 * p[0] + 129 * p[1] + 25 * p[2] + 128) >> 8), 1, 255));
                }
            }
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    int r = 0, g = 0, b = 0;
                    for (int k = 0; k < 4; k++) {
                        const unsigned char *p = rgb + ((my * 16 + y * 2 + k / 2) * W + mx * 16 + x * 2 + k % 2) * 3;
                        r += p[0]; g += p[1]; b += p[2];
                    }
                    r /= 4; g /= 4; b /= 4;
                    cb[y * 8 + x] = clamp(128 + ((-38 * r - 74 * g + 112 * b + 128) >> 8), 1, 255);
                    cr[y * 8 + x] = clamp(128 + ((112 * r - 94 * g - 18 * b + 128) >> 8), 1, 255);
                }
            }
            buf_put(&w.b, cb, 64);
            buf_put(&w.b, cr, 64);
        }
    }
    bw_trailing(&w);
    put_nal(out, 0x65, &w.b, start_code);
    free(w.b.p);
}

/* ---- decoding our own key frames back to a picture (keyFrame2Picture) ---- */

typedef struct { const unsigned char *p; size_t len, pos; } br_t;
static int br_bit(br_t *r) {
    if (r->pos >= r->len * 8) return 0;
    int b = (r->p[r->pos >> 3] >> (7 - (r->pos & 7))) & 1;
    r->pos++;
    return b;
}
static unsigned br_bits(br_t *r, int n) { unsigned v = 0; while (n--) v = (v << 1) | br_bit(r); return v; }
static unsigned br_ue(br_t *r) { int z = 0; while (!br_bit(r) && z < 32) z++; return ((1u << z) - 1) + br_bits(r, z); }

/* finds the IDR slice in an Annex-B frame and decodes its I_PCM macroblocks to RGB; 0 on success */
static int decode_idr(const unsigned char *d, size_t n, unsigned char *rgb) {
    size_t i = 0, start = 0;
    int found = 0;
    while (i + 3 < n) {
        if (d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 1) {
            i += 3;
            if ((d[i] & 0x1f) == 5) { start = i + 1; found = 1; break; }
        } else {
            i++;
        }
    }
    if (!found) return -1;
    size_t end = start;
    while (end + 2 < n && !(d[end] == 0 && d[end + 1] == 0 && (d[end + 2] == 1 || d[end + 2] == 0))) end++;
    if (end + 2 >= n) end = n;
    unsigned char *rb = malloc(end - start);
    size_t m = 0;
    int zeros = 0;
    for (size_t k = start; k < end; k++) {
        if (zeros >= 2 && d[k] == 3) { zeros = 0; continue; }
        rb[m++] = d[k];
        zeros = d[k] == 0 ? zeros + 1 : 0;
    }
    br_t r = {rb, m, 0};
    br_ue(&r); br_ue(&r); br_ue(&r); br_bits(&r, 4); br_ue(&r); br_bits(&r, 2); br_ue(&r); br_ue(&r);
    int ok = 0;
    for (int my = 0; my < H / 16; my++) {
        for (int mx = 0; mx < W / 16; mx++) {
            if (br_ue(&r) != 25) goto out;
            r.pos = (r.pos + 7) & ~(size_t) 7;
            size_t at = r.pos >> 3;
            if (at + 384 > m) goto out;
            const unsigned char *yy = rb + at, *cb = yy + 256, *cr = cb + 64;
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    int c = yy[y * 16 + x] - 16, dd = cb[(y / 2) * 8 + x / 2] - 128, e = cr[(y / 2) * 8 + x / 2] - 128;
                    unsigned char *p = rgb + ((my * 16 + y) * W + mx * 16 + x) * 3;
                    p[0] = clamp((298 * c + 409 * e + 128) >> 8, 0, 255);
                    p[1] = clamp((298 * c - 100 * dd - 208 * e + 128) >> 8, 0, 255);
                    p[2] = clamp((298 * c + 516 * dd + 128) >> 8, 0, 255);
                }
            }
            r.pos += 384 * 8;
        }
    }
    ok = 1;
out:
    free(rb);
    return ok ? 0 : -1;
}

static void make_bmp(buf_t *out, const unsigned char *rgb) {
    int row = W * 3, size = 54 + row * H;
    put8(out, 'B'); put8(out, 'M');
    unsigned char hdr[52] = {0};
    #define LE32(o, v) do { hdr[o] = (v) & 255; hdr[o + 1] = ((v) >> 8) & 255; hdr[o + 2] = ((v) >> 16) & 255; hdr[o + 3] = ((unsigned) (v) >> 24) & 255; } while (0)
    LE32(0, size); LE32(8, 54); LE32(12, 40); LE32(16, W); LE32(20, H);
    hdr[24] = 1; hdr[26] = 24; LE32(32, row * H); LE32(36, 2835); LE32(40, 2835);
    buf_put(out, hdr, 52);
    for (int y = H - 1; y >= 0; y--) {
        for (int x = 0; x < W; x++) {
            const unsigned char *p = rgb + (y * W + x) * 3;
            put8(out, p[2]); put8(out, p[1]); put8(out, p[0]);
        }
    }
}

/* ------------------------------------------------------------------ recording (MP4) */

static void *rec_loop(void *arg) {
    (void) arg;
    unsigned char *rgb = malloc(W * H * 3);
    int n = 0;
    while (1) {
        pthread_mutex_lock(&mu);
        int run = rec_running;
        pthread_mutex_unlock(&mu);
        if (!run) break;
        render_rgb(rgb, n);
        buf_t f = {0};
        make_idr(&f, rgb, n, 0);
        unsigned char len[4] = {f.len >> 24, f.len >> 16, f.len >> 8, f.len};
        fwrite(len, 1, 4, rec_file);
        fwrite(f.p, 1, f.len, rec_file);
        put32(&rec_sizes, (unsigned) f.len + 4);
        rec_count++;
        n++;
        free(f.p);
        usleep(1000000 / FPS);
    }
    free(rgb);
    return NULL;
}

static void rec_finish(void) {
    long end = ftell(rec_file);
    unsigned mdat = (unsigned) (end - rec_mdat_pos);
    fseek(rec_file, rec_mdat_pos, SEEK_SET);
    unsigned char sz[4] = {mdat >> 24, mdat >> 16, mdat >> 8, mdat};
    fwrite(sz, 1, 4, rec_file);
    fseek(rec_file, end, SEEK_SET);

    unsigned dur = rec_count * (1000 / FPS);
    buf_t m = {0}, sps = {0}, pps = {0};
    make_sps(&sps, 0);
    make_pps(&pps, 0);
    static const unsigned matrix[9] = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
    size_t moov = box_begin(&m, "moov");
    size_t b = box_begin(&m, "mvhd");
    put32(&m, 0); put32(&m, 0); put32(&m, 0); put32(&m, 1000); put32(&m, dur);
    put32(&m, 0x10000); put16(&m, 0x100); put16(&m, 0); put32(&m, 0); put32(&m, 0);
    for (int i = 0; i < 9; i++) put32(&m, matrix[i]);
    for (int i = 0; i < 6; i++) put32(&m, 0);
    put32(&m, 2);
    box_end(&m, b);
    size_t trak = box_begin(&m, "trak");
    b = box_begin(&m, "tkhd");
    put32(&m, 3); put32(&m, 0); put32(&m, 0); put32(&m, 1); put32(&m, 0); put32(&m, dur);
    put32(&m, 0); put32(&m, 0); put16(&m, 0); put16(&m, 0); put16(&m, 0); put16(&m, 0);
    for (int i = 0; i < 9; i++) put32(&m, matrix[i]);
    put32(&m, W << 16); put32(&m, H << 16);
    box_end(&m, b);
    size_t mdia = box_begin(&m, "mdia");
    b = box_begin(&m, "mdhd");
    put32(&m, 0); put32(&m, 0); put32(&m, 0); put32(&m, 1000); put32(&m, dur); put16(&m, 0x55c4); put16(&m, 0);
    box_end(&m, b);
    b = box_begin(&m, "hdlr");
    put32(&m, 0); put32(&m, 0); put4cc(&m, "vide"); put32(&m, 0); put32(&m, 0); put32(&m, 0);
    buf_put(&m, "VideoHandler", 13);
    box_end(&m, b);
    size_t minf = box_begin(&m, "minf");
    b = box_begin(&m, "vmhd");
    put32(&m, 1); put16(&m, 0); put16(&m, 0); put16(&m, 0); put16(&m, 0);
    box_end(&m, b);
    size_t dinf = box_begin(&m, "dinf");
    b = box_begin(&m, "dref");
    put32(&m, 0); put32(&m, 1);
    size_t url = box_begin(&m, "url ");
    put32(&m, 1);
    box_end(&m, url);
    box_end(&m, b);
    box_end(&m, dinf);
    size_t stbl = box_begin(&m, "stbl");
    b = box_begin(&m, "stsd");
    put32(&m, 0); put32(&m, 1);
    size_t avc1 = box_begin(&m, "avc1");
    put32(&m, 0); put16(&m, 0); put16(&m, 1);
    for (int i = 0; i < 4; i++) put32(&m, 0);
    put16(&m, W); put16(&m, H); put32(&m, 0x480000); put32(&m, 0x480000); put32(&m, 0); put16(&m, 1);
    for (int i = 0; i < 32; i++) put8(&m, 0);
    put16(&m, 0x18); put16(&m, 0xffff);
    size_t avcc = box_begin(&m, "avcC");
    put8(&m, 1); put8(&m, sps.p[1]); put8(&m, sps.p[2]); put8(&m, sps.p[3]); put8(&m, 0xff); put8(&m, 0xe1);
    put16(&m, (int) sps.len); buf_put(&m, sps.p, sps.len);
    put8(&m, 1); put16(&m, (int) pps.len); buf_put(&m, pps.p, pps.len);
    box_end(&m, avcc);
    box_end(&m, avc1);
    box_end(&m, b);
    b = box_begin(&m, "stts");
    put32(&m, 0); put32(&m, 1); put32(&m, rec_count); put32(&m, 1000 / FPS);
    box_end(&m, b);
    b = box_begin(&m, "stsc");
    put32(&m, 0); put32(&m, 1); put32(&m, 1); put32(&m, rec_count); put32(&m, 1);
    box_end(&m, b);
    b = box_begin(&m, "stsz");
    put32(&m, 0); put32(&m, 0); put32(&m, rec_count);
    buf_put(&m, rec_sizes.p, rec_sizes.len);
    box_end(&m, b);
    b = box_begin(&m, "stco");
    put32(&m, 0); put32(&m, 1); put32(&m, (unsigned) rec_mdat_pos + 8);
    box_end(&m, b);
    box_end(&m, stbl);
    box_end(&m, minf);
    box_end(&m, mdia);
    box_end(&m, trak);
    box_end(&m, moov);
    fwrite(m.p, 1, m.len, rec_file);
    fclose(rec_file);
    rec_file = NULL;
    free(m.p); free(sps.p); free(pps.p);
    free(rec_sizes.p);
    memset(&rec_sizes, 0, sizeof rec_sizes);
}

static void rec_stop_locked_out(void) {
    /* called without the lock held */
    pthread_mutex_lock(&mu);
    int was = rec_running;
    rec_running = 0;
    pthread_mutex_unlock(&mu);
    if (was) {
        pthread_join(rec_thread, NULL);
        rec_finish();
    }
}

/* ------------------------------------------------------------------ the SDK's natives */

#define FN(name) Java_com_ixtevex_sdk_IxteVexSdkJni_##name

JNIEXPORT void JNICALL FN(init)(JNIEnv *env, jclass c) {
    (void) env; (void) c;
    pthread_mutex_lock(&mu);
    jlog("init");
    pthread_mutex_unlock(&mu);
}

JNIEXPORT void JNICALL FN(setLog)(JNIEnv *env, jclass c, jint level, jstring path, jint x) {
    (void) c; (void) x;
    char p[256];
    jstr(env, path, p, sizeof p);
    pthread_mutex_lock(&mu);
    jlog("setLog %d %s", level, p);
    pthread_mutex_unlock(&mu);
}

JNIEXPORT jstring JNICALL FN(version)(JNIEnv *env, jclass c) {
    (void) c;
    return (*env)->NewStringUTF(env, "standin-1.0");
}

JNIEXPORT jint JNICALL FN(getDiscoveryState)(JNIEnv *env, jclass c) { (void) env; (void) c; return 0; }
JNIEXPORT void JNICALL FN(restartDiscovery)(JNIEnv *env, jclass c) { (void) env; (void) c; }
JNIEXPORT void JNICALL FN(stopDiscovery)(JNIEnv *env, jclass c) { (void) env; (void) c; }

JNIEXPORT jint JNICALL FN(discovery)(JNIEnv *env, jclass c, jobjectArray nodes, jint count) {
    (void) c;
    if (!nodes || count < 1) return 0;
    jclass nc = (*env)->FindClass(env, "com/ixtevex/sdk/DiscoveryNode");
    if (!nc) return 0;
    jobject node = (*env)->AllocObject(env, nc);
    char name[128];
    pthread_mutex_lock(&mu);
    /* the name as the camera keeps it (Base64 in the commands) */
    static const char *tbl = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t o = 0; unsigned acc = 0; int bits = 0;
    for (const char *p = cam_name_b64; *p && *p != '=' && o + 1 < sizeof name; p++) {
        const char *q = strchr(tbl, *p);
        if (!q) continue;
        acc = (acc << 6) | (unsigned) (q - tbl); bits += 6;
        if (bits >= 8) { bits -= 8; name[o++] = (char) (acc >> bits); acc &= (1u << bits) - 1; }
    }
    name[o] = 0;
    jlog("discovery");
    pthread_mutex_unlock(&mu);
    set_int_field(env, node, "version", 1);
    set_str_field(env, node, "ip", CAM_IP);
    set_str_field(env, node, "mask", "255.255.255.0");
    set_str_field(env, node, "dns", CAM_IP);
    set_int_field(env, node, "port", 88);
    set_str_field(env, node, "uid", CAM_UID);
    set_str_field(env, node, "mac", CAM_MAC);
    set_str_field(env, node, "name", name);
    set_int_field(env, node, "type", 0);
    set_int_field(env, node, "state", 0);
    (*env)->SetObjectArrayElement(env, nodes, 0, node);
    return 1;
}

/* by position: (url, uid, -, user, password, connectionType, p2pMode) */
JNIEXPORT jint JNICALL FN(createEx)(JNIEnv *env, jclass c, jobject url, jstring uid, jstring unused,
                                    jstring usr, jstring pwd, jint type, jint mode) {
    (void) c; (void) url; (void) unused; (void) type; (void) mode;
    pthread_mutex_lock(&mu);
    int h = 0;
    for (int i = 0; i < MAX_HANDLES; i++) {
        if (!handles[i].used) {
            memset(&handles[i], 0, sizeof handles[i]);
            handles[i].used = 1;
            jstr(env, uid, handles[i].uid, sizeof handles[i].uid);
            jstr(env, usr, handles[i].usr, sizeof handles[i].usr);
            jstr(env, pwd, handles[i].pwd, sizeof handles[i].pwd);
            handles[i].state = S_INIT;
            h = i + 1;
            jlog("createEx %d uid=%s usr=%s", h, handles[i].uid, handles[i].usr);
            break;
        }
    }
    pthread_mutex_unlock(&mu);
    return h;
}

JNIEXPORT jint JNICALL FN(checkHandle)(JNIEnv *env, jclass c, jint h) {
    (void) env; (void) c;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    int s = hd ? hd->state : S_INVALID;
    pthread_mutex_unlock(&mu);
    return s;
}

JNIEXPORT jint JNICALL FN(login)(JNIEnv *env, jclass c, jint h, jint timeout) {
    (void) env; (void) c; (void) timeout;
    int r;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    if (!hd) {
        r = RES_HANDLE_ERR;
    } else if (strcmp(hd->uid, CAM_UID) != 0) {
        hd->state = S_OFFLINE;
        r = RES_OFFLINE;
    } else if (locked_until_ms > now_ms()) {
        hd->state = S_LOCK;
        r = RES_LOCKED;
    } else if (strcmp(hd->usr, cam_usr) != 0 || strcmp(hd->pwd, cam_pwd) != 0) {
        hd->state = S_USR_PWD_ERR;
        r = RES_USR_PWD_ERR;
        if (++wrong_tries >= 5) {
            wrong_tries = 0;
            locked_until_ms = now_ms() + 60000;
        }
    } else {
        wrong_tries = 0;
        hd->state = factory ? S_ON_RESET : S_ONLINE;
        r = factory ? RES_OK_ON_RESET : RES_OK;
        push_event(hd, 0xA431, "{\"param\":[{\"bitRate\":2097152,\"resolution\":0},"
                               "{\"bitRate\":1048576,\"resolution\":1},{\"bitRate\":524288,\"resolution\":2}]}");
    }
    jlog("login %d -> %d", h, r);
    pthread_mutex_unlock(&mu);
    return r;
}

JNIEXPORT void JNICALL FN(logout)(JNIEnv *env, jclass c, jint h) {
    (void) env; (void) c;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    if (hd) hd->state = S_INIT;
    pthread_mutex_unlock(&mu);
}

JNIEXPORT void JNICALL FN(destroy)(JNIEnv *env, jclass c, jint h) {
    (void) env; (void) c;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    int stop = hd && rec_running && rec_handle == h;
    if (hd) {
        jlog("destroy %d", h);
        hd->used = 0;
    }
    pthread_mutex_unlock(&mu);
    if (stop) rec_stop_locked_out();
}

JNIEXPORT jint JNICALL FN(devSdkVer)(JNIEnv *env, jclass c, jint h) { (void) env; (void) c; (void) h; return 0; }

JNIEXPORT jint JNICALL FN(getModel)(JNIEnv *env, jclass c, jint h, jobject model, jint timeout) {
    (void) c; (void) timeout;
    pthread_mutex_lock(&mu);
    int ok = logged_in(get_handle(h));
    pthread_mutex_unlock(&mu);
    if (!ok) return RES_HANDLE_ERR;
    set_int_field(env, model, "value", 5012);
    return RES_OK;
}

JNIEXPORT jint JNICALL FN(getEvent)(JNIEnv *env, jclass c, jint h, jobject ev) {
    (void) c;
    event_t e;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    int have = hd && hd->ev_count > 0;
    if (have) {
        e = hd->events[hd->ev_head];
        hd->ev_head = (hd->ev_head + 1) % MAX_EVENTS;
        hd->ev_count--;
    }
    pthread_mutex_unlock(&mu);
    if (!have) return RES_FAIL;
    set_int_field(env, ev, "id", e.id);
    set_str_field(env, ev, "data", e.data);
    return RES_OK;
}

static void time_json(char *out, size_t n) {
    time_t t = time(NULL) + clock_offset_s;
    struct tm tm;
    gmtime_r(&t, &tm);
    snprintf(out, n, "{\"year\":%d,\"month\":%d,\"day\":%d,\"hour\":%d,\"min\":%d,\"sec\":%d,\"timeZone\":%d,"
             "\"isDst\":%d,\"Dst\":%d,\"timeSource\":%d,\"ntpServer\":\"%s\",\"dateFormat\":%d,\"timeFormat\":%d}",
             tm.tm_year + 1900, tm.tm_mon + 1, tm.tm_mday, tm.tm_hour, tm.tm_min, tm.tm_sec, tz, is_dst, dst,
             time_source, ntp_server, date_format, time_format);
}

/* one command; called with the lock held; fills resp (JSON) and returns the result code */
static int command(handle_t *hd, int id, const char *req, char *resp, size_t n) {
    int v;
    char s[256];
    snprintf(resp, n, "{}");
    switch (id) {
        case 22025: /* device info */
            snprintf(resp, n, "{\"devName\":\"%s\",\"firmwareVersion\":\"%s\",\"hardwareVersion\":\"%s\",\"uid\":\"%s\","
                     "\"mac\":\"%s\",\"devType\":1,\"platType\":%d,\"sensorType\":3,\"wifiType\":1,\"language\":1,"
                     "\"productName\":\"IPC-StandIn\",\"serialNo\":\"STANDIN0001\",\"oemCode\":0}",
                     cam_name_b64, CAM_FIRMWARE, CAM_HARDWARE, CAM_UID, CAM_MAC, 2);
            return RES_OK;
        case 22029: /* abilities: SD, PT, audio, talk, stream mode; reboot, record */
            snprintf(resp, n, "{\"val0\":%d,\"val1\":0,\"val2\":0,\"val3\":0,\"val4\":%d,\"val5\":0,\"val6\":0,\"val7\":0,\"val8\":0}",
                     (1 << 2) | (1 << 9) | (1 << 10) | (1 << 13), (1 << 1) | (1 << 2));
            return RES_OK;
        case 22023: { /* credentials */
            char usr[64], pwd[64], nusr[64], npwd[64];
            if (!json_str(req, "usr", usr, sizeof usr) || !json_str(req, "pwd", pwd, sizeof pwd)
                    || !json_str(req, "newUsr", nusr, sizeof nusr) || !json_str(req, "newPwd", npwd, sizeof npwd)
                    || !nusr[0] || !npwd[0])
                return RES_ARGS_ERR;
            if (strcmp(usr, cam_usr) != 0 || strcmp(pwd, cam_pwd) != 0) return RES_USR_PWD_ERR;
            snprintf(cam_usr, sizeof cam_usr, "%s", nusr);
            snprintf(cam_pwd, sizeof cam_pwd, "%s", npwd);
            factory = 0;
            for (int i = 0; i < MAX_HANDLES; i++)   /* other sessions must log in again */
                if (handles[i].used && &handles[i] != hd && logged_in(&handles[i])) handles[i].state = S_USR_PWD_ERR;
            return RES_OK;
        }
        case 22027: /* rename, Base64, at most 32 bytes */
            if (!json_str(req, "devName", s, sizeof s) || !s[0] || b64_decoded_len(s) > 32) return RES_ARGS_ERR;
            snprintf(cam_name_b64, sizeof cam_name_b64, "%s", s);
            return RES_OK;
        case 24023: /* stream mode */
            if (!json_int(req, "streamMode", &v)) return RES_ARGS_ERR;
            stream_mode = v;
            push_event(hd, 0xA433, "{\"streamType\":0}");
            return RES_OK;
        case 24025: /* video quality for the reported bit rate and resolution */
            snprintf(resp, n, "{\"streamMode\":%d}", stream_mode);
            return RES_OK;
        case 24033: /* motion detection get */
            snprintf(resp, n, "{\"enable\":%d,\"linkage\":%d,\"snapInterval\":%d,\"triggerInterval\":%d,"
                     "\"moveAlarmEnable\":%d,\"pirAlarmEnable\":%d,\"sensitivity\":%d,\"schedule\":%s,\"area\":%s}",
                     md_enable, md_linkage, md_snap, md_trigger, md_move, md_pir, md_sens, md_schedule, md_area);
            return RES_OK;
        case 24031: /* motion detection set */
            if (!json_int(req, "enable", &md_enable)) return RES_ARGS_ERR;
            json_int(req, "linkage", &md_linkage);
            json_int(req, "snapInterval", &md_snap);
            json_int(req, "triggerInterval", &md_trigger);
            json_int(req, "moveAlarmEnable", &md_move);
            json_int(req, "pirAlarmEnable", &md_pir);
            json_int(req, "sensitivity", &md_sens);
            json_array(req, "schedule", md_schedule, sizeof md_schedule);
            json_array(req, "area", md_area, sizeof md_area);
            return RES_OK;
        case 24035: /* mirror or flip */
            if (json_int(req, "mirror", &v)) mirror = v != 0;
            else if (json_int(req, "flip", &v)) flip = v != 0;
            else return RES_ARGS_ERR;
            return RES_OK;
        case 24037:
            snprintf(resp, n, "{\"mirror\":%d,\"flip\":%d}", mirror, flip);
            return RES_OK;
        case 24053: /* IR LED: mode 0 auto, 1 manual; onoff */
            if (!json_int(req, "mode", &ir_mode) || !json_int(req, "onoff", &ir_onoff)) return RES_ARGS_ERR;
            return RES_OK;
        case 24055:
            snprintf(resp, n, "{\"mode\":%d,\"onoff\":%d}", ir_mode, ir_onoff);
            return RES_OK;
        case 26021: /* time get */
            time_json(resp, n);
            return RES_OK;
        case 26019: { /* time set */
            struct tm tm = {0};
            if (!json_int(req, "year", &v)) return RES_ARGS_ERR;
            tm.tm_year = v - 1900;
            json_int(req, "month", &v); tm.tm_mon = v - 1;
            json_int(req, "day", &tm.tm_mday);
            json_int(req, "hour", &tm.tm_hour);
            json_int(req, "min", &tm.tm_min);
            json_int(req, "sec", &tm.tm_sec);
            clock_offset_s = (long) (timegm(&tm) - time(NULL));
            json_int(req, "timeZone", &tz);
            json_int(req, "isDst", &is_dst);
            json_int(req, "Dst", &dst);
            json_int(req, "timeSource", &time_source);
            json_int(req, "dateFormat", &date_format);
            json_int(req, "timeFormat", &time_format);
            json_str(req, "ntpServer", ntp_server, sizeof ntp_server);
            return RES_OK;
        }
        case 26023: /* reboot: every session has to connect again */
            reboots++;
            for (int i = 0; i < MAX_HANDLES; i++)
                if (handles[i].used) { handles[i].state = S_INIT; handles[i].video = handles[i].audio = handles[i].talk = 0; }
            return RES_OK;
        case 26029: /* PTZ: 2 up, 3 down, 4 left, 5 right, 0 stop */
            if (!json_int(req, "cmd", &v)) return RES_ARGS_ERR;
            if (v < 0 || v > 5 || v == 1) return RES_UNSUPPORT;
            ptz_update(now_ms());
            ptz_dir = v;
            return RES_OK;
        case 26037: /* no SD card */
            snprintf(resp, n, "{\"isExist\":0,\"totalSpace\":0,\"freeSpace\":0}");
            return RES_OK;
        default:
            return RES_UNSUPPORT;
    }
}

JNIEXPORT jint JNICALL FN(sendCommand)(JNIEnv *env, jclass c, jint h, jint id, jstring cmd, jobject response, jint timeout) {
    (void) c; (void) timeout;
    const char *req = cmd ? (*env)->GetStringUTFChars(env, cmd, NULL) : NULL;
    char resp[2048];
    int r;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    if (!logged_in(hd)) {
        r = RES_HANDLE_ERR;
        resp[0] = 0;
    } else {
        r = command(hd, id, req ? req : "", resp, sizeof resp);
    }
    jlog("sendCommand %d %s -> %d", id, req ? req : "", r);
    pthread_mutex_unlock(&mu);
    if (req) (*env)->ReleaseStringUTFChars(env, cmd, req);
    if (r == RES_OK) set_str_field(env, response, "resp", resp);
    return r;
}

JNIEXPORT jint JNICALL FN(doCGI)(JNIEnv *env, jclass c, jint h, jstring cgi, jobject response, jint timeout) {
    (void) env; (void) c; (void) h; (void) cgi; (void) response; (void) timeout;
    return RES_UNSUPPORT;
}

/* media: the "channel" position carries the timeout, as the app calls them */
static int media(jint h, int which, int on, const char *what) {
    int r;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    if (!logged_in(hd)) {
        r = RES_HANDLE_ERR;
    } else if (which == 0 && on && hd->state == S_ON_RESET) {
        r = RES_OK_ON_RESET;   /* no picture until the factory credentials are changed */
    } else {
        if (which == 0) { hd->video = on; hd->next_frame_ms = 0; }
        if (which == 1) hd->audio = on;
        if (which == 2) hd->talk = on;
        r = RES_OK;
    }
    jlog("%s %d -> %d", what, h, r);
    pthread_mutex_unlock(&mu);
    return r;
}

JNIEXPORT jint JNICALL FN(openVideo)(JNIEnv *env, jclass c, jint h, jobject args, jint timeout, jint fmt) {
    (void) c; (void) timeout; (void) fmt;
    int st = get_int_field(env, args, "streamType");
    pthread_mutex_lock(&mu);
    jlog("openVideo streamType=%d", st);
    pthread_mutex_unlock(&mu);
    return media(h, 0, 1, "openVideo");
}
JNIEXPORT jint JNICALL FN(closeVideo)(JNIEnv *env, jclass c, jint h, jint t, jint s) { (void) env; (void) c; (void) t; (void) s; return media(h, 0, 0, "closeVideo"); }
JNIEXPORT jint JNICALL FN(openAudio)(JNIEnv *env, jclass c, jint h, jint t, jint s, jint f) { (void) env; (void) c; (void) t; (void) s; (void) f; return media(h, 1, 1, "openAudio"); }
JNIEXPORT jint JNICALL FN(closeAudio)(JNIEnv *env, jclass c, jint h, jint t, jint s) { (void) env; (void) c; (void) t; (void) s; return media(h, 1, 0, "closeAudio"); }
JNIEXPORT jint JNICALL FN(openTalk)(JNIEnv *env, jclass c, jint h, jint t, jint s) { (void) env; (void) c; (void) t; (void) s; return media(h, 2, 1, "openTalk"); }
JNIEXPORT jint JNICALL FN(closeTalk)(JNIEnv *env, jclass c, jint h, jint t, jint s) { (void) env; (void) c; (void) t; (void) s; return media(h, 2, 0, "closeTalk"); }

JNIEXPORT jint JNICALL FN(sendTalkData)(JNIEnv *env, jclass c, jint h, jbyteArray data, jint len, jint timeout) {
    (void) c; (void) timeout;
    int r;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    if (!hd || !hd->talk) {
        r = RES_FAIL;
    } else if (!data || len <= 0 || len > (*env)->GetArrayLength(env, data)) {
        r = RES_ARGS_ERR;
    } else {
        hd->talk_bytes += len;
        r = RES_OK;
    }
    jlog("sendTalkData %d -> %d", len, r);
    pthread_mutex_unlock(&mu);
    return r;
}

/* waits for the next frame time of an open video; returns the frame number or -1 */
static int next_frame(jint h) {
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    if (!hd || !hd->video || !logged_in(hd)) { pthread_mutex_unlock(&mu); return -1; }
    long t = now_ms();
    long wait = hd->next_frame_ms - t;
    if (wait < 0) wait = 0;
    hd->next_frame_ms = (wait ? hd->next_frame_ms : t) + 1000 / FPS;
    int n = hd->frame_no++;
    pthread_mutex_unlock(&mu);
    if (wait) usleep((useconds_t) wait * 1000);
    return n;
}

static void fill_frame(JNIEnv *env, jobject fd, const unsigned char *d, int len, int fmt, int n) {
    jclass fc = (*env)->GetObjectClass(env, fd);
    jfieldID df = (*env)->GetFieldID(env, fc, "data", "[B");
    jbyteArray arr = (jbyteArray) (*env)->GetObjectField(env, fd, df);
    if (!arr || (*env)->GetArrayLength(env, arr) < len) {
        arr = (*env)->NewByteArray(env, len);
        (*env)->SetObjectField(env, fd, df, arr);
    }
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) d);
    set_int_field(env, fd, "dataLen", len);
    set_int_field(env, fd, "fmt", fmt);
    set_int_field(env, fd, "key", 1);
    set_int_field(env, fd, "type", 0);
    set_int_field(env, fd, "index", n);
    set_int_field(env, fd, "video_w", W);
    set_int_field(env, fd, "video_h", H);
    set_int_field(env, fd, "video_frameRate", FPS);
    set_int_field(env, fd, "video_bitRate", len * 8 * FPS / 1024);
    jfieldID pf = (*env)->GetFieldID(env, fc, "pts", "J");
    if (pf) (*env)->SetLongField(env, fd, pf, (jlong) n * 1000 / FPS); else (*env)->ExceptionClear(env);
}

/* H.264, Annex-B */
JNIEXPORT jint JNICALL FN(getRawStreamData)(JNIEnv *env, jclass c, jint h, jint type, jobject fd, jobject flow, jint timeout) {
    (void) c; (void) type; (void) timeout;
    int n = next_frame(h);
    if (n < 0) { set_int_field(env, fd, "dataLen", 0); return RES_HANDLE_ERR; }
    unsigned char *rgb = malloc(W * H * 3);
    render_rgb(rgb, n);
    buf_t f = {0};
    make_sps(&f, 1);
    make_pps(&f, 1);
    make_idr(&f, rgb, n, 1);
    fill_frame(env, fd, f.p, (int) f.len, 0, n);
    set_int_field(env, flow, "value", (int) (f.len * FPS / 1024));
    free(f.p);
    free(rgb);
    return RES_OK;
}

/* decoded: RGBA32 */
JNIEXPORT jint JNICALL FN(getStreamData)(JNIEnv *env, jclass c, jint h, jint type, jobject fd, jobject flow, jint fmt, jint timeout) {
    (void) c; (void) type; (void) fmt; (void) timeout;
    int n = next_frame(h);
    if (n < 0) { set_int_field(env, fd, "dataLen", 0); return RES_HANDLE_ERR; }
    unsigned char *rgb = malloc(W * H * 3), *rgba = malloc(W * H * 4);
    render_rgb(rgb, n);
    for (int i = 0; i < W * H; i++) {
        rgba[i * 4] = rgb[i * 3]; rgba[i * 4 + 1] = rgb[i * 3 + 1]; rgba[i * 4 + 2] = rgb[i * 3 + 2]; rgba[i * 4 + 3] = 255;
    }
    fill_frame(env, fd, rgba, W * H * 4, 2, n);
    set_int_field(env, flow, "value", W * H * 3 / 8 * FPS / 1024);
    free(rgb);
    free(rgba);
    return RES_OK;
}

/* (handle, key frame, picture buffer, picture length out, -) */
JNIEXPORT jint JNICALL FN(keyFrame2Picture)(JNIEnv *env, jclass c, jint h, jbyteArray data, jbyteArray pic, jobject len, jint x) {
    (void) c; (void) h; (void) x;
    if (!data || !pic) return RES_ARGS_ERR;
    jsize n = (*env)->GetArrayLength(env, data);
    jbyte *d = (*env)->GetByteArrayElements(env, data, NULL);
    unsigned char *rgb = malloc(W * H * 3);
    int ok = decode_idr((const unsigned char *) d, (size_t) n, rgb) == 0;
    (*env)->ReleaseByteArrayElements(env, data, d, JNI_ABORT);
    int r = RES_FAIL;
    if (ok) {
        buf_t b = {0};
        make_bmp(&b, rgb);
        if ((jsize) b.len <= (*env)->GetArrayLength(env, pic)) {
            (*env)->SetByteArrayRegion(env, pic, 0, (jsize) b.len, (const jbyte *) b.p);
            set_int_field(env, len, "value", (int) b.len);
            r = RES_OK;
        } else {
            r = RES_ARGS_ERR;
        }
        free(b.p);
    }
    free(rgb);
    pthread_mutex_lock(&mu);
    jlog("keyFrame2Picture -> %d", r);
    pthread_mutex_unlock(&mu);
    return r;
}

JNIEXPORT jint JNICALL FN(startRecord)(JNIEnv *env, jclass c, jint h, jint type, jstring path, jint ff, jint pts) {
    (void) c; (void) type; (void) ff; (void) pts;
    char p[1024];
    jstr(env, path, p, sizeof p);
    int r;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    if (!logged_in(hd)) {
        r = RES_HANDLE_ERR;
    } else if (rec_running) {
        r = RES_FAIL;
    } else if (!(rec_file = fopen(p, "wb"))) {
        r = RES_ARGS_ERR;
    } else {
        buf_t hdr = {0};
        size_t ftyp = box_begin(&hdr, "ftyp");
        put4cc(&hdr, "isom"); put32(&hdr, 0x200); put4cc(&hdr, "isom"); put4cc(&hdr, "iso2"); put4cc(&hdr, "avc1"); put4cc(&hdr, "mp41");
        box_end(&hdr, ftyp);
        fwrite(hdr.p, 1, hdr.len, rec_file);
        rec_mdat_pos = (long) hdr.len;
        free(hdr.p);
        unsigned char mdat[8] = {0, 0, 0, 0, 'm', 'd', 'a', 't'};
        fwrite(mdat, 1, 8, rec_file);
        rec_count = 0;
        rec_handle = h;
        rec_running = 1;
        pthread_create(&rec_thread, NULL, rec_loop, NULL);
        r = RES_OK;
    }
    jlog("startRecord %s -> %d", p, r);
    pthread_mutex_unlock(&mu);
    return r;
}

JNIEXPORT jint JNICALL FN(stopRecord)(JNIEnv *env, jclass c, jint h, jint type) {
    (void) env; (void) c; (void) type;
    pthread_mutex_lock(&mu);
    handle_t *hd = get_handle(h);
    int r = !logged_in(hd) ? RES_HANDLE_ERR : (!rec_running || rec_handle != h) ? RES_FAIL : RES_OK;
    pthread_mutex_unlock(&mu);
    if (r == RES_OK) rec_stop_locked_out();
    pthread_mutex_lock(&mu);
    jlog("stopRecord frames=%d -> %d", rec_count, r);
    pthread_mutex_unlock(&mu);
    return r;
}

/* ------------------------------------------------------------------ control for the stand-in's users */

JNIEXPORT void JNICALL Java_standin_camera_CameraStandIn_reset(JNIEnv *env, jclass c) {
    (void) env; (void) c;
    rec_stop_locked_out();
    pthread_mutex_lock(&mu);
    camera_reset();
    pthread_mutex_unlock(&mu);
}

JNIEXPORT jstring JNICALL Java_standin_camera_CameraStandIn_journal(JNIEnv *env, jclass c) {
    (void) c;
    pthread_mutex_lock(&mu);
    buf_put(&journal, "", 1);
    jstring s = (*env)->NewStringUTF(env, (const char *) journal.p);
    journal.len--;
    pthread_mutex_unlock(&mu);
    return s;
}

JNIEXPORT jlong JNICALL Java_standin_camera_CameraStandIn_talkBytes(JNIEnv *env, jclass c) {
    (void) env; (void) c;
    long n = 0;
    pthread_mutex_lock(&mu);
    for (int i = 0; i < MAX_HANDLES; i++) n += handles[i].talk_bytes;
    pthread_mutex_unlock(&mu);
    return n;
}

JNIEXPORT jstring JNICALL Java_standin_camera_CameraStandIn_uid(JNIEnv *env, jclass c) {
    (void) c;
    return (*env)->NewStringUTF(env, CAM_UID);
}

__attribute__((constructor)) static void on_load(void) {
    camera_reset();
}

/* ------------------------------------------------------------------ binding to every class loader's copy */

#define SDK "Lcom/ixtevex/sdk/"
static JNINativeMethod sdk_methods[] = {
    {"init", "()V", (void *) FN(init)},
    {"setLog", "(ILjava/lang/String;I)V", (void *) FN(setLog)},
    {"version", "()Ljava/lang/String;", (void *) FN(version)},
    {"getDiscoveryState", "()I", (void *) FN(getDiscoveryState)},
    {"restartDiscovery", "()V", (void *) FN(restartDiscovery)},
    {"stopDiscovery", "()V", (void *) FN(stopDiscovery)},
    {"discovery", "([" SDK "DiscoveryNode;I)I", (void *) FN(discovery)},
    {"createEx", "(" SDK "Url;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;II)I", (void *) FN(createEx)},
    {"checkHandle", "(I)I", (void *) FN(checkHandle)},
    {"login", "(II)I", (void *) FN(login)},
    {"logout", "(I)V", (void *) FN(logout)},
    {"destroy", "(I)V", (void *) FN(destroy)},
    {"devSdkVer", "(I)I", (void *) FN(devSdkVer)},
    {"getModel", "(I" SDK "IxteVexInteger;I)I", (void *) FN(getModel)},
    {"getEvent", "(I" SDK "Event;)I", (void *) FN(getEvent)},
    {"sendCommand", "(IILjava/lang/String;" SDK "Response;I)I", (void *) FN(sendCommand)},
    {"doCGI", "(ILjava/lang/String;" SDK "Response;I)I", (void *) FN(doCGI)},
    {"openVideo", "(I" SDK "OpenVideoArgs;II)I", (void *) FN(openVideo)},
    {"closeVideo", "(III)I", (void *) FN(closeVideo)},
    {"openAudio", "(IIII)I", (void *) FN(openAudio)},
    {"closeAudio", "(III)I", (void *) FN(closeAudio)},
    {"openTalk", "(III)I", (void *) FN(openTalk)},
    {"closeTalk", "(III)I", (void *) FN(closeTalk)},
    {"sendTalkData", "(I[BII)I", (void *) FN(sendTalkData)},
    {"getRawStreamData", "(II" SDK "FrameData;" SDK "IxteVexInteger;I)I", (void *) FN(getRawStreamData)},
    {"getStreamData", "(II" SDK "FrameData;" SDK "IxteVexInteger;II)I", (void *) FN(getStreamData)},
    {"keyFrame2Picture", "(I[B[B" SDK "IxteVexInteger;I)I", (void *) FN(keyFrame2Picture)},
    {"startRecord", "(IILjava/lang/String;II)I", (void *) FN(startRecord)},
    {"stopRecord", "(II)I", (void *) FN(stopRecord)},
};
static JNINativeMethod control_methods[] = {
    {"reset", "()V", (void *) Java_standin_camera_CameraStandIn_reset},
    {"journal", "()Ljava/lang/String;", (void *) Java_standin_camera_CameraStandIn_journal},
    {"talkBytes", "()J", (void *) Java_standin_camera_CameraStandIn_talkBytes},
    {"uid", "()Ljava/lang/String;", (void *) Java_standin_camera_CameraStandIn_uid},
};

static void JNICALL on_class_prepare(jvmtiEnv *jvmti, JNIEnv *env, jthread thread, jclass klass) {
    (void) thread;
    char *sig = NULL;
    if ((*jvmti)->GetClassSignature(jvmti, klass, &sig, NULL) != JVMTI_ERROR_NONE || !sig) return;
    if (strcmp(sig, "Lcom/ixtevex/sdk/IxteVexSdkJni;") == 0) {
        if ((*env)->RegisterNatives(env, klass, sdk_methods, sizeof sdk_methods / sizeof sdk_methods[0]) != 0)
            (*env)->ExceptionClear(env);
    } else if (strcmp(sig, "Lstandin/camera/CameraStandIn;") == 0) {
        if ((*env)->RegisterNatives(env, klass, control_methods, sizeof control_methods / sizeof control_methods[0]) != 0)
            (*env)->ExceptionClear(env);
    }
    (*jvmti)->Deallocate(jvmti, (unsigned char *) sig);
}

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
    (void) options; (void) reserved;
    jvmtiEnv *jvmti = NULL;
    if ((*vm)->GetEnv(vm, (void **) &jvmti, JVMTI_VERSION_1_2) != JNI_OK) return JNI_ERR;
    jvmtiEventCallbacks cb;
    memset(&cb, 0, sizeof cb);
    cb.ClassPrepare = on_class_prepare;
    (*jvmti)->SetEventCallbacks(jvmti, &cb, sizeof cb);
    (*jvmti)->SetEventNotificationMode(jvmti, JVMTI_ENABLE, JVMTI_EVENT_CLASS_PREPARE, NULL);
    return JNI_OK;
}
