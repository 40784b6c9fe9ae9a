package com.evvovan.model.syncservice;

import com.android.volley.Response;
import com.evvovan.model.db.CompanyContact;
import com.evvovan.net.api.StagedApiOperator;

import java.util.Map;

import obfuscated.JacksonRequest;
import obfuscated.JsonMapperHolder;

/**
 * GETs the company directory of the user's company: a JSON array whose property names are the
 * CompanyContact fields (id, first_name, last_name, email, phone, company, position, image_url,
 * furl). Unknown properties are ignored.
 */
public class CompanyContactsRequest extends JacksonRequest<CompanyContact[]> {

    static final String PATH = "/services/client/company_contacts";

    private final StagedApiOperator operator;

    public CompanyContactsRequest(StagedApiOperator operator, long userId,
                                  Response.Listener<CompanyContact[]> listener, Response.ErrorListener errorListener) {
        super(Method.GET, ContactsRequest.buildUrl(operator, PATH, userId), null, listener, errorListener,
                CompanyContact[].class, JsonMapperHolder.getMapper());
        this.operator = operator;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ContactsRequest.buildHeaders(operator);
    }
}
