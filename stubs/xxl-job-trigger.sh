#!/usr/bin/env bash
# Stand-in for the XXL-JOB admin (the scheduler), which is not rebuilt here: it triggers one
# handler of a running executor once, by POSTing the executor's /run call.
# Usage: stubs/xxl-job-trigger.sh HANDLER [PARAM]
#   XXL_JOB_EXECUTOR (default http://127.0.0.1:9999), XXL_JOB_ACCESS_TOKEN (default local-token)
set -eu
handler=$1
param=${2:-}
now=$(date +%s%3N)
curl -sS -X POST "${XXL_JOB_EXECUTOR:-http://127.0.0.1:9999}/run" \
    -H "Content-Type: application/json" \
    -H "XXL-JOB-ACCESS-TOKEN: ${XXL_JOB_ACCESS_TOKEN:-local-token}" \
    -d "{\"jobId\":1,\"executorHandler\":\"$handler\",\"executorParams\":\"$param\",\"executorBlockStrategy\":\"SERIAL_EXECUTION\",
         \"executorTimeout\":0,\"logId\":$now,\"logDateTime\":$now,\"glueType\":\"BEAN\",\"glueSource\":\"\",\"glueUpdatetime\":0,
         \"broadcastIndex\":0,\"broadcastTotal\":1}"
echo
