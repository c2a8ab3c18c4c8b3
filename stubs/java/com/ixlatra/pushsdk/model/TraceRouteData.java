package com.ixlatra.pushsdk.model;

import java.util.List;

/**
 * Stand-in for the push SDK's ping report to the log server: the url and one element per ping
 * summary.
 */
public class TraceRouteData {

    private String url;
    private List<DataElement> trace;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTrace(List<DataElement> trace) {
        this.trace = trace;
    }

    public List<DataElement> getTrace() {
        return trace;
    }

    public class DataElement {
        private String sip;
        private int ttl;
        private int send;
        private int recv;
        private float loss;
        private float best;
        private float avrg;
        private float worst;

        public void setSip(String sip) {
            this.sip = sip;
        }

        public void setTtl(int ttl) {
            this.ttl = ttl;
        }

        public void setSend(int send) {
            this.send = send;
        }

        public void setRecv(int recv) {
            this.recv = recv;
        }

        public void setLoss(float loss) {
            this.loss = loss;
        }

        public void setBest(float best) {
            this.best = best;
        }

        public void setAvrg(float avrg) {
            this.avrg = avrg;
        }

        public void setWorst(float worst) {
            this.worst = worst;
        }
    }
}
